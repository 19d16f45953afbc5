#!/usr/bin/env bash
# Dev helper: errors.sh [REGEX] compiles the whole tree (nothing pending) and lists the compiler's errors in the files
# that match REGEX (all files if none), one per line: file:[line,col] message | symbol | location.
cd "$(git rev-parse --show-toplevel)"; mkdir -p target
PENDING=/dev/null mvn -B -q -o compile > target/errors.log 2>&1
awk '/^\[ERROR\] \/.*active-src\// { if (e) print e; e=$0; next }
     /^\[ERROR\]   / && e { sub(/^\[ERROR\] +/, ""); e = e " | " $0; next }
     { if (e) print e; e="" } END { if (e) print e }' target/errors.log | sed 's|^\[ERROR\] .*active-src/||' |
  grep -E "${1:-.}" | sort -u
grep -E '^e: ' target/errors.log | grep -E "${1:-.}" | sort -u
