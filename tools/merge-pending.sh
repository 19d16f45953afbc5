#!/usr/bin/env bash
# git merge driver for pending.txt (see .gitattributes; enable with
#   git config merge.pending.driver 'tools/merge-pending.sh %O %A %B'):
# a file stays pending while both sides still list it, and a file that one side put on the list stays too.
set -euo pipefail
l() { grep -v '^#' "$1" | sed '/^$/d' | sort -u; }
{ grep '^#' "$2"; { comm -12 <(l "$2") <(l "$3"); comm -23 <(l "$2") <(l "$1"); comm -23 <(l "$3") <(l "$1"); } | sort -u; } > "$2.merged"
mv "$2.merged" "$2"
