#!/usr/bin/env python3
# Adds placeholder resources for R.<type>.<name> references that no resource (app or AAR) defines yet
import os,re,glob,collections,sys,hashlib,zlib,struct
M=sys.argv[1] if len(sys.argv)>1 else '/work/main'
SRC=M+'/src/main/java'; RES=M+'/src/main/res'
def esc(s): return s.replace('&','&amp;').replace('<','&lt;').replace("'","\\'").replace('"','\\"')
def words(n):
    n=re.sub(r'^(btn|tv|txt|iv|img|icon|ic|bg|str|title|text|dialog|lite|main|op1)_','',n)
    w=n.replace('_',' ').strip()
    return (w[:1].upper()+w[1:]) if w else 'Text'

def col(n):
    h=hashlib.md5(n.encode()).digest(); return '#%02X%02X%02X'%(64+h[0]%128,64+h[1]%128,64+h[2]%128)

def write(path,body):
    os.makedirs(os.path.dirname(path),exist_ok=True)
    if not os.path.exists(path): open(path,'w').write(body)
def png(path,n):
    h=hashlib.md5(n.encode()).digest(); w=hgt=24
    r,g,b=64+h[0]%160,64+h[1]%160,64+h[2]%160
    raw=b''.join(b'\0'+bytes([r,g,b,255])*w for _ in range(hgt))
    def ch(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+ch(b'IHDR',struct.pack('>IIBBBBB',w,hgt,8,6,0,0,0))+ch(b'IDAT',zlib.compress(raw))+ch(b'IEND',b'')
    os.makedirs(os.path.dirname(path),exist_ok=True)
    if not os.path.exists(path): open(path,'wb').write(data)

refs=collections.defaultdict(set)
pat=re.compile(r'(?<![\w$])((?:[\w]+\.)*)R\.(\w+)\.(\w+)')
for root,d,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.java','.kt')) or f.startswith('R$'): continue
        s=open(os.path.join(root,f),encoding='utf-8',errors='replace').read()
        for m in pat.finditer(s):
            if m.group(1)=='android.': continue
            refs[m.group(2)].add(m.group(3))
have=collections.defaultdict(set)
for d in glob.glob(M+'/target/aar/*/res/*')+glob.glob(RES+'/*'):
    t=os.path.basename(d).split('-')[0]
    if t=='values':
        for x in glob.glob(d+'/*.xml'):
            s=open(x,encoding='utf-8').read()
            for m in re.finditer(r'<(\w[\w-]*)(?: type="(\w+)")? name="([\w.:]+)"',s):
                tt=m.group(2) or m.group(1)
                tt={'string-array':'array','integer-array':'array','declare-styleable':'styleable','item':m.group(2) or 'item'}.get(tt,tt)
                have[tt].add(m.group(3).replace('.','_'))
            for m in re.finditer(r'@\+id/(\w+)',s): have['id'].add(m.group(1))
    else:
        for x in os.listdir(d): have[t].add(x.split('.')[0])
        if t=='layout':
            for x in glob.glob(d+'/*.xml'):
                for m in re.finditer(r'@\+id/(\w+)',open(x,encoding='utf-8').read()): have['id'].add(m.group(1))
for x in glob.glob(RES+'/*/*.xml'):
    for m in re.finditer(r'@\+id/(\w+)',open(x,encoding='utf-8').read()): have['id'].add(m.group(1))
out=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
n=0
for n_ in sorted(refs['id']-have['id']): out.append(f'    <item type="id" name="{n_}"/>'); n+=1
for n_ in sorted(refs['string']-have['string']): out.append(f'    <string name="{n_}">{esc(words(n_))}</string>'); n+=1
for n_ in sorted(refs['color']-have['color']): out.append(f'    <color name="{n_}">{col(n_)}</color>'); n+=1
for n_ in sorted(refs['dimen']-have['dimen']): out.append(f'    <dimen name="{n_}">16dp</dimen>'); n+=1
for n_ in sorted(refs['integer']-have['integer']): out.append(f'    <integer name="{n_}">0</integer>'); n+=1
for n_ in sorted(refs['attr']-have['attr']): out.append(f'    <attr name="{n_}" format="reference|color|dimension"/>'); n+=1
out.append('</resources>')
p=RES+'/values/more.xml'
if n:
    if os.path.exists(p):
        old=open(p).read().rsplit('</resources>',1)[0]
        open(p,'w').write(old+'\n'.join(out[2:]))
    else: open(p,'w').write('\n'.join(out)+'\n')
for n_ in refs['drawable']-have['drawable']: png(f'{RES}/drawable/{n_}.png',n_); print('drawable',n_)
for n_ in refs['mipmap']-have['mipmap']: png(f'{RES}/mipmap/{n_}.png',n_)
for n_ in refs['layout']-have['layout']: write(f'{RES}/layout/{n_}.xml','<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n'); print('layout',n_)
for n_ in refs['anim']-have['anim']: write(f'{RES}/anim/{n_}.xml','<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="0" android:toAlpha="1"/>\n')
print('values added',n, 'styleables missing:',sorted(refs['styleable']-have['styleable'])[:20])
