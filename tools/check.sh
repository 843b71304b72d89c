#!/usr/bin/env bash
# Developer check: javac over every Java source of src/main/java and stubs/ (the held-out ones too), against
# the libraries and the R classes of the last Maven build (run `mvn -q generate-sources` once first), into a
# private temp directory. javac goes on past the first errors (-XDshould-stop.ifError=FLOW), so each file's
# errors are listed. Kotlin classes are not compiled here, so uses of them show as missing.
# Usage: tools/check.sh [path-substring ...]   (only errors in files whose path contains one of them)
set -uo pipefail
cd "$(dirname "$0")/.."
t=target
[ -s $t/jars-main.txt ] && [ -d $t/aar-classes ] || { echo "run 'mvn -q generate-sources' first" >&2; exit 2; }
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
{ find src/main/java stubs -name '*.java' -not -path 'stubs/server/*' 2>/dev/null; find $t/generated-sources/aapt -name '*.java'; } > "$out/files"
javac -nowarn -encoding UTF-8 -proc:full -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -implicit:none \
  -cp "$t/aar-classes:$(cat $t/jars-main.txt)" -d "$out/classes" @"$out/files" > "$out/log" 2>&1
if [ $# -eq 0 ]; then cat "$out/log"; else
  pat=$(printf '%s\n' "$@" | sed 's/[.[\*^$]/\\&/g' | paste -sd'|' -)
  awk -v pat="$pat" '/^[^ ].*\.java:[0-9]+: (error|warning)/ { show = ($0 ~ pat) } show' "$out/log"
fi
echo "files with errors: $(grep -oE '^[^ ]+\.java:[0-9]+: error' "$out/log" | cut -d: -f1 | sort -u | wc -l); errors: $(grep -cE '\.java:[0-9]+: error' "$out/log")" >&2
