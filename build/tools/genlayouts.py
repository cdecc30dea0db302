#!/usr/bin/env python3
# Fills the generated (empty) layouts with the views their owners look up or bind (lead's tool)
import os,re,collections,sys
M=sys.argv[1] if len(sys.argv)>1 else '/work/main'
SRC=M+'/src/main/java'; RES=M+'/src/main/res/layout'
EMPTY='<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>'
files={}
for r,d,fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java','.kt')) and not f.startswith('R$'):
            p=os.path.join(r,f); files[os.path.relpath(p,SRC)]=open(p,encoding='utf-8',errors='replace').read()
allcls={}
for k,s in files.items():
    m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
    allcls.setdefault(os.path.basename(k).rsplit('.',1)[0],[]).append(pkg+'.'+os.path.basename(k).rsplit('.',1)[0])
owners=collections.defaultdict(set)
for k,s in files.items():
    for m in re.finditer(r'R\.layout\.(\w+)',s): owners[m.group(1)].add(k)
PLAIN={'View','ViewGroup','ViewStub','SurfaceView','TextureView'}
def resolve(t,k):
    s=files[k]
    if '.' in t: return t
    m=re.search(r'^\s*import\s+([\w.]+\.'+t+r')\s*;?\s*$',s,re.M)
    if m:
        fq=m.group(1)
        if fq.startswith('android.widget.') or fq.startswith('android.view.') or fq.startswith('android.webkit.'): return t
        return fq
    pkg=re.search(r'^\s*package\s+([\w.]+)',s,re.M)
    pkg=pkg.group(1) if pkg else ''
    if pkg+'.'+t in allcls.get(t,[]): return pkg+'.'+t
    return t
def views_of(k):
    s=files[k]; out={}
    for m in re.finditer(r'find(?:Required|Optional)ViewAsType\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class',s): out.setdefault(m.group(1),resolve(m.group(2),k))
    for m in re.finditer(r'findRequiredView\(\s*\w+\s*,\s*R\.id\.(\w+)',s): out.setdefault(m.group(1),'View')
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)',s): out.setdefault(m.group(2),resolve(m.group(1),k))
    for m in re.finditer(r'findViewById<([\w.]+)>\(\s*R\.id\.(\w+)',s): out.setdefault(m.group(2),resolve(m.group(1),k))
    for m in re.finditer(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:public |protected |private )?([\w.]+)',s): out.setdefault(m.group(1),resolve(m.group(2),k))
    for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)',s): out.setdefault(m.group(1),'View')
    return out
def word(n):
    n=re.sub(r'^(btn|tv|txt|text|title)_','',n); w=n.replace('_',' ').strip(); return (w[:1].upper()+w[1:]) if w else 'Text'
done=0
for L in sorted(os.listdir(RES)):
    path=os.path.join(RES,L); name=L[:-4]
    if EMPTY not in open(path).read(): continue
    vs={}
    for k in sorted(owners.get(name,())):
        for cand in [k, k.replace('.java','_ViewBinding.java')]:
            if cand in files:
                for i,t in views_of(cand).items(): vs.setdefault(i,t)
    if not vs: continue
    lines=['<?xml version="1.0" encoding="utf-8"?>','<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"','    android:layout_width="match_parent"','    android:layout_height="match_parent"','    android:orientation="vertical">']
    for i,t in sorted(vs.items()):
        t={'ViewGroup':'FrameLayout','AbsListView':'ListView','AdapterView':'ListView','CompoundButton':'CheckBox','AbsSeekBar':'SeekBar','ViewStub':'View'}.get(t,t)
        extra=''
        base=t.rsplit('.',1)[-1]
        if base in ('TextView','Button','CheckBox','RadioButton','Switch','ToggleButton','CheckedTextView','AppCompatTextView','AppCompatButton') :
            extra=f'\n        android:text="{word(i)}"'
        lines.append(f'    <{t}\n        android:id="@+id/{i}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"{extra} />')
    lines.append('</LinearLayout>')
    open(path,'w').write('\n'.join(lines)+'\n'); done+=1
print('filled',done)
