#!/usr/bin/env python3
"""blockers.py ROOT TARGET... : compiles ALL of ROOT's sources at once (round 1), then lists, for the
target files, the files in their dependency closure that have errors of their own, with the first error."""
import os,re,subprocess,sys,collections
M=os.path.abspath(sys.argv[1]); targets=sys.argv[2:]; SRC=M+'/src/main/java'
cp=open('/tmp/cp.txt').read().strip()+':/tmp/aarclasses'
allf=[os.path.relpath(os.path.join(r,f),SRC) for r,d,ff in os.walk(SRC) for f in ff if f.endswith(('.java','.kt')) and not f.startswith('R$')]
java=[f for f in allf if f.endswith('.java')]
extra=[os.path.join(r,f) for root in [M+'/stubs/java',M+'/target/generated-sources/r'] for r,d,ff in os.walk(root) for f in ff if f.endswith('.java')]
open('/tmp/blk_files.txt','w').write('\n'.join([os.path.join(SRC,f) for f in java]+extra))
os.makedirs('/tmp/blk_out',exist_ok=True)
if not os.environ.get('REUSE'):
    r=subprocess.run(['javac','-J-Xmx8g','-nowarn','-encoding','UTF-8','-source','8','-target','8','-Xmaxerrs','1000000','-XDshould-stop.ifError=FLOW','-implicit:none','-proc:none','-sourcepath','/tmp/emptysp','-cp',cp,'-d','/tmp/blk_out','@/tmp/blk_files.txt'],capture_output=True,text=True)
    open('/tmp/blk_err.txt','w').write(r.stderr)
err=open('/tmp/blk_err.txt').read()
first={}
for m in re.finditer(r'^(/[^:\n]+\.java):(\d+): error: ([^\n]*)\n([^\n]*)',err,re.M):
    p=m.group(1)
    if p.startswith(SRC+'/'): first.setdefault(os.path.relpath(p,SRC),m.group(3)+' | '+m.group(4).strip())
# dependency graph (imports, FQNs, same-package simple names)
cls={}; info={}
for f in allf:
    s=open(os.path.join(SRC,f),encoding='utf-8',errors='replace').read()
    pkg=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pkg=pkg.group(1) if pkg else ''
    for n in set(re.findall(r'\b(?:class|interface|enum|object)\s+(\w+)',s))|{os.path.basename(f).rsplit('.',1)[0]}: cls.setdefault(pkg+'.'+n,f)
    s2=re.sub(r'/\*.*?\*/|//[^\n]*','',s,flags=re.S)
    info[f]=(pkg,set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)',s2,re.M)),set(re.findall(r'\b[A-Z]\w*',s2)),set(re.findall(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)',s2)))
deps=collections.defaultdict(set)
for f,(pkg,imps,toks,fq) in info.items():
    for i in imps|fq:
        parts=i.split('.')
        for k in range(len(parts),1,-1):
            c='.'.join(parts[:k])
            if c in cls: deps[f].add(cls[c]); break
    for t in toks:
        if pkg+'.'+t in cls: deps[f].add(cls[pkg+'.'+t])
seen=set(targets); st=list(targets)
while st:
    x=st.pop()
    for y in deps[x]:
        if y not in seen: seen.add(y); st.append(y)
bl=sorted(f for f in seen if f in first or f.endswith('.kt'))
for f in bl: print(f, '::', first.get(f,'(kotlin: see mvn compile)'))
print(len(bl),'blockers in a closure of',len(seen))
