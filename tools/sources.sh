#!/usr/bin/env bash
# Run by exec-maven-plugin in app (generate-sources phase, before aapt and kapt).
# Copies the project's sources (src/main/java) into TARGET/src, less the files and folders that
# out-of-build.txt lists, so that kapt, kotlinc and javac build every other file of the tree.
#   out-of-build.txt: one path a line, relative to src/main/java, a folder ending in '/';
#   after it, separated by blanks, the reason; '#' starts a comment line.
# usage: sources.sh ROOT TARGET
set -euo pipefail
ROOT=$1; OUT=$2/src
LIST=$ROOT/out-of-build.txt
SRC=$ROOT/src/main/java
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
sed -e 's/#.*//' -e 's/[[:space:]].*//' "$LIST" | grep -v '^$' | sort -u > "$tmp/out"
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$tmp/all"
# a file is out when the list names it or a folder above it
awk 'NR==FNR { if ($0 ~ /\/$/) dir[$0]=1; else file[$0]=1; next }
     { out = ($0 in file); p = $0
       while (!out && match(p, /\/[^\/]*$/)) { p = substr(p, 1, RSTART); if (p in dir) out = 1; p = substr(p, 1, length(p) - 1) }
       if (!out) print }' "$tmp/out" "$tmp/all" > "$tmp/in"
for f in $(sed -e 's/#.*//' -e 's/[[:space:]].*//' "$LIST" | grep -v '^$'); do
  [ -e "$SRC/$f" ] || echo "sources: out-of-build.txt names $f, which does not exist" >&2
done
if [ -d "$OUT" ] && cmp -s "$tmp/in" "$OUT/../src.list" && [ -z "$(cd "$SRC" && find . -newer "$OUT/../src.list" -type f | head -1)" ]; then
  echo "sources: up to date ($(wc -l < "$tmp/in") files)"
  exit 0
fi
rm -rf "$OUT" && mkdir -p "$OUT"
(cd "$SRC" && tar cf - -T "$tmp/in") | (cd "$OUT" && tar xf -)
cp "$tmp/in" "$OUT/../src.list"
echo "sources: $(wc -l < "$tmp/in") files in the build, $(( $(wc -l < "$tmp/all") - $(wc -l < "$tmp/in") )) left out (out-of-build.txt)"
