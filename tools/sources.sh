#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (cwd = project basedir): lays src/main/java out in
# target/active-src, less the files that pending.txt names (those that don't compile yet).
set -euo pipefail
rm -rf target/active-src; mkdir -p target/active-src
cp -r src/main/java/. target/active-src/
{ grep -v "^#" "${PENDING:-pending.txt}" || true; } | sed '/^$/d' | while read -r f; do rm -f "target/active-src/${f#src/main/java/}"; done
