#!/usr/bin/env bash
# Maintainer tool: finds the largest set of sources (src/main/java and stubs/, Java and Kotlin) that compiles on
# its own, as the Maven build compiles it (kotlinc over the Kotlin files with the Java files as sources, then
# javac with the Kotlin classes), by leaving out every file with an error and compiling again until none is
# left. Prints the files left out as the <exclude> lines of the held-out list in pom.xml (a folder all of whose
# sources are out as one line). Needs `mvn -q generate-sources` first.
set -uo pipefail
cd "$(dirname "$0")/.."
t=target; w=$(mktemp -d); trap 'rm -rf "$w"' EXIT
cp="$t/aar-classes:$(cat $t/jars-main.txt)"
find src/main/java stubs -name '*.java' -not -path 'stubs/server/*' 2>/dev/null | sort > "$w/in"
find src/main/java stubs -name '*.kt' -not -path 'stubs/server/*' 2>/dev/null | sort > "$w/kt"
find $t/generated-sources/aapt -name '*.java' > "$w/gen"
mkdir -p "$w/k"

kotlin_round() { # kotlinc until the Kotlin files left compile against the Java files left; classes in $w/k
  local before
  while [ -s "$w/kt" ]; do
    rm -rf "$w/k"; mkdir -p "$w/k"
    KT_FILES="$w/kt" JAVA_FILES="$w/in" KT_OUT="$w/k" tools/check-kt.sh --files > "$w/klog" 2>&1
    grep -oE '^[^ ]+\.kt:[0-9]+:[0-9]+: error' "$w/klog" | cut -d: -f1 | sort -u > "$w/kbad"
    [ -s "$w/kbad" ] || break
    # and every Kotlin file that names a class of a file held out (by its file name)
    sed -E 's#.*/##; s#\.kt$##' "$w/kbad" > "$w/knames"
    xargs -a "$w/kt" grep -l -w -F -f "$w/knames" >> "$w/kbad" || true
    sort -u -o "$w/kbad" "$w/kbad"
    before=$(wc -l < "$w/kt"); comm -23 "$w/kt" "$w/kbad" > "$w/next"; mv "$w/next" "$w/kt"
    [ "$(wc -l < "$w/kt")" -lt "$before" ] || { grep -E '^(error|exception)' "$w/klog" >&2; : > "$w/kt"; }
    echo "Kotlin held out this round: $(wc -l < "$w/kbad")" >&2
  done
}

java_round() { # javac until the Java files left compile; returns 1 when it held out nothing
  local changed=1
  while :; do
    rm -rf "$w/c"
    javac -nowarn -encoding UTF-8 -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -implicit:none \
      -cp "$cp:$w/k" -d "$w/c" @"$w/in" @"$w/gen" > "$w/log" 2>&1
    grep -oE '^[^ ]+\.java:[0-9]+: error' "$w/log" | cut -d: -f1 | sort -u > "$w/bad"
    [ -s "$w/bad" ] || break
    grep -q -v '^target/' "$w/bad" || { cat "$w/log" >&2; break; }
    echo "Java held out this round: $(wc -l < "$w/bad")" >&2
    changed=0
    comm -23 "$w/in" "$w/bad" > "$w/next"; mv "$w/next" "$w/in"
    # whatever imports a held-out class is out too (saves a round per link of the chain)
    while :; do
      sed -E 's#^(src/main/java|stubs/[^/]+)/##; s#\.java$##; s#/#.#g' "$w/bad" | sed 's/.*/import &;/' > "$w/imports"
      grep -l -F -x -f "$w/imports" $(cat "$w/in") 2>/dev/null > "$w/more" || true
      # javac names a missing class of a package once: every file that names it is out
      awk '/symbol: +class /{c=$3} /location: package /{if(c)print $3"."c; c=""}' "$w/log" | sort -u > "$w/missing"
      [ -s "$w/missing" ] && xargs -a "$w/in" grep -l -F -f "$w/missing" >> "$w/more" || true
      : > "$w/log"
      while read -r f; do  # and whatever names it from its own package
        grep "^$(dirname "$f")/[^/]*\.java$" "$w/in" | xargs -r grep -l -w "$(basename "$f" .java)" || true
      done < "$w/bad" >> "$w/more"
      sort -u -o "$w/more" "$w/more"
      [ -s "$w/more" ] || break
      comm -23 "$w/in" "$w/more" > "$w/next"; mv "$w/next" "$w/in"; cp "$w/more" "$w/bad"
    done
  done
  return $changed
}

kotlin_round
while java_round; do kt_before=$(wc -l < "$w/kt"); kotlin_round; [ "$(wc -l < "$w/kt")" -lt "$kt_before" ] || break; done

find src/main/java stubs \( -name '*.java' -o -name '*.kt' \) -not -path 'stubs/server/*' 2>/dev/null | sort > "$w/all"
sort -u "$w/in" "$w/kt" > "$w/ok"
python3 - "$w/all" "$w/ok" <<'PY'
import sys, os
allf = [l.strip() for l in open(sys.argv[1]) if l.strip()]
ok = set(l.strip() for l in open(sys.argv[2]))
def rel(p): return p[len('src/main/java/'):] if p.startswith('src/main/java/') else p[len('stubs/'):]
tree = {}
for f in allf:
    tree.setdefault(os.path.dirname(rel(f)), []).append((rel(f), f in ok))
dirs = sorted(tree)
def all_out(d): return all(not good for k in dirs if k == d or k.startswith(d + '/') for _, good in tree[k])
out, done = [], set()
for d in dirs:
    if any(d == x or d.startswith(x + '/') for x in done): continue
    parts = d.split('/'); top = None
    for i in range(1, len(parts) + 1):
        if all_out('/'.join(parts[:i])): top = '/'.join(parts[:i]); break
    if top: done.add(top); out.append(top + '/**')
    else: out += [r for r, good in tree[d] if not good]
for o in sorted(set(out)): print('                  <exclude name="%s"/>' % o)
PY
