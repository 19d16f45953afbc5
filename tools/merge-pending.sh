#!/usr/bin/env bash
# git merge driver for pending.txt (see .gitattributes; enable with
#   git config merge.pending.driver 'tools/merge-pending.sh %O %A %B'):
# a file stays pending only while both sides still list it.
set -euo pipefail
{ grep '^#' "$2"; comm -12 <(grep -v '^#' "$2" | sort -u) <(grep -v '^#' "$3" | sort -u); } > "$2.merged"
mv "$2.merged" "$2"
