#!/bin/bash
# re-excludes files that make the compile fail, until it passes
cd ${1:-/work/main}
for i in 1 2 3 4 5 6 7 8; do
  rm -rf target/maven-status   # a full javac pass each round: the incremental check misses removed files
  out=$(timeout 590 mvn -o -q compile 2>&1 | grep -v caution)
  bad=$(echo "$out" | grep -oE "compile-src/[^:]+\.(java|kt)" | sed 's#compile-src/##' | sort -u)
  if [ -z "$bad" ]; then echo "compiles after $i"; exit 0; fi
  echo "round $i: $(echo "$bad" | wc -l) files re-excluded: $(echo $bad | head -c 300)"
  (cat build/excluded.txt; echo "$bad") | python3 -c "
import sys
l=sys.stdin.read().splitlines(); h=[x for x in l if x.startswith('#')]; b=sorted(set(x for x in l if x and not x.startswith('#')))
open('build/excluded.txt','w').write('\n'.join(h+b)+'\n')"
done
exit 1
