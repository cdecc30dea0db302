#!/usr/bin/env python3
# git merge driver for build/excluded.txt: a path stays excluded only if both sides keep it;
# a path that either side newly added stays excluded
import sys
o,a,b=sys.argv[1:4]
O=set(open(o).read().splitlines()); A=open(a).read().splitlines(); B=open(b).read().splitlines()
Bs=set(B)
out=[l for l in A if l.startswith('#') or l in Bs or l not in O]
out+= [l for l in B if l not in O and l not in set(out)]
head=[l for l in out if l.startswith('#')]; body=sorted(set(l for l in out if not l.startswith('#') and l.strip()))
open(a,'w').write('\n'.join(head+body)+'\n')
