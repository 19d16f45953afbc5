#!/usr/bin/env bash
# git merge driver for pending.txt (see .gitattributes; enable with
#   git config merge.pending.driver 'tools/merge-pending.sh %O %A %B'):
# a file stays pending only while both sides still list it; a file that one side newly lists stays too.
set -euo pipefail
s() { grep -v '^#' "$1" | sort -u; }
{ grep '^#' "$2"; { comm -12 <(s "$2") <(s "$3"); comm -23 <(s "$2") <(s "$1"); comm -23 <(s "$3") <(s "$1"); } | sort -u; } > "$2.merged"
mv "$2.merged" "$2"
