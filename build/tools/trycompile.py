#!/usr/bin/env python3
"""Usage: trycompile.py ROOT [path-prefix ...]
Compiles the excluded files of ROOT/build/excluded.txt that start with one of the prefixes (relative
to src/main/java; none = all), together with ROOT/stubs/java, against ROOT/target/classes (run
`mvn -o -q compile` in ROOT first) and the Maven class path, dropping files with errors and their
dependants until the rest compiles. Prints the files that compile (candidates to remove from
build/excluded.txt) to ROOT/target/trycompile-ok.txt and the first errors of the dropped ones to
ROOT/target/trycompile-errors.txt."""
import os,re,subprocess,sys,collections
M=os.path.abspath(sys.argv[1]); pre=sys.argv[2:]; SRC=M+'/src/main/java'
cp=open('/tmp/cp.txt').read().strip()+':'+M+'/target/classes'
excl=[l.strip() for l in open(M+'/build/excluded.txt') if l.strip() and not l.startswith('#')]
cand=[f for f in excl if f.endswith('.java') and (not pre or any(f.startswith(p) for p in pre))]
stubs=[os.path.join(r,f) for r,d,fs in os.walk(M+'/stubs/java') for f in fs if f.endswith('.java')]
gen=[os.path.join(r,f) for r,d,fs in os.walk(M+'/target/generated-sources/r') for f in fs if f.endswith('.java')]
out=M+'/target/trycompile-out'; os.makedirs(out,exist_ok=True); os.makedirs('/tmp/emptysp',exist_ok=True)
# dependants among candidates (by simple class name tokens)
simple={}
for f in cand: simple[os.path.basename(f)[:-5]]=f
toks={f:set(re.findall(r'\b[A-Z]\w*',open(os.path.join(SRC,f),encoding='utf-8',errors='replace').read())) for f in cand}
cur=set(cand); firsterr={}
while cur:
    lst=[os.path.join(SRC,f) for f in sorted(cur)]+stubs
    open(out+'.lst','w').write('\n'.join(lst)+'\n')
    r=subprocess.run(['javac','-J-Xmx3g','-nowarn','-encoding','UTF-8','-source','8','-target','8','-Xmaxerrs','1000000','-XDshould-stop.ifError=FLOW','-implicit:none','-proc:none','-sourcepath','/tmp/emptysp','-cp',cp,'-d',out,'@'+out+'.lst'],capture_output=True,text=True)
    errs=set(); stuberr=[]
    for m in re.finditer(r'^(/[^:\n]+\.java):\d+: error[^\n]*\n',r.stderr,re.M):
        p=m.group(1)
        if p.startswith(SRC+'/'):
            f=os.path.relpath(p,SRC); errs.add(f); firsterr.setdefault(f,m.group(0).strip())
        else: stuberr.append(m.group(0).strip())
    if stuberr:
        print('errors in stubs/:'); print('\n'.join(stuberr[:30])); sys.exit(1)
    print('candidates',len(cur),'with errors',len(errs),flush=True)
    if not errs: break
    bad=set(errs); ch=True
    while ch:
        ch=False
        names={os.path.basename(b)[:-5] for b in bad}
        for f in cur-bad:
            if toks[f]&names: bad.add(f); ch=True
    cur-=bad
open(M+'/target/trycompile-ok.txt','w').write('\n'.join(sorted(cur))+'\n')
open(M+'/target/trycompile-errors.txt','w').write('\n'.join(v for k,v in sorted(firsterr.items()))+'\n')
print('compile now:',len(cur),'-> target/trycompile-ok.txt; errors -> target/trycompile-errors.txt')
