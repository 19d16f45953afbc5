#!/usr/bin/env bash
# Dev helper: settle.sh REGEX takes the pending files that match REGEX off pending.txt, then puts back
# those that the compiler reports, round by round, until the build compiles.
set -uo pipefail
cd "$(git rev-parse --show-toplevel)"
top=$PWD; log=target/settle.log; mkdir -p target
grep -vE "$1" pending.txt > target/pending.new; mv target/pending.new pending.txt
for i in $(seq 1 20); do
  mvn -B -q -o compile > $log 2>&1 && { echo "settled after round $i"; break; }
  bad=$(grep -oE "$top/target/active-src/[^:]+\.(kt|java)" $log | sed "s|$top/target/active-src/|src/main/java/|" | sort -u)
  [ -z "$bad" ] && { echo "errors outside the pending files:"; grep -E 'ERROR|^e:' $log | head -30; exit 1; }
  echo "round $i: $(echo "$bad" | wc -l) files back on the list"
  echo "$bad" >> pending.txt
done
{ grep '^#' pending.txt; grep -v '^#' pending.txt | sort -u; } > target/pending.new; mv target/pending.new pending.txt
