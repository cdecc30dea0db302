#!/bin/bash
# merges each part branch into main; stops at the first conflict it can't resolve by rule
cd /work/main
for b in $(git branch --format="%(refname:short)" | grep "^part-" | sed "s/^part-//"); do
  out=$(git merge --no-edit -q part-$b 2>&1)
  if echo "$out" | grep -qi conflict; then
    echo "== $b conflicts:"; git status --short | grep -E "^(AA|UU|DU|UD|AU|UA)"
    # layouts: a part's own hand-made version wins over the generated one
    for f in $(git status --short | grep -E "^(AA|UU)" | awk '{print $2}'); do
      case $f in
        src/main/res/layout/*) git checkout --theirs $f ;;
        src/main/AndroidManifest.xml|src/main/res/values/*) python3 build/tools/union.py $f ;;
        *) echo "MANUAL: $f"; continue ;;
      esac
      git add $f
    done
    if git status --short | grep -qE "^(AA|UU|DU|UD|AU|UA)"; then echo "stopped at $b"; exit 1; fi
    git commit -qm "Merge branch 'part-$b'"
  fi
done
echo merged
