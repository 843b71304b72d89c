#!/usr/bin/env bash
# Developer check, Kotlin side: kotlinc (2.2.21, from ~/.m2) over every .kt source of src/main/java, with all Java
# sources of src/main/java, stubs/ (minus stubs/server) and the generated R given as Java sources for resolution,
# against the libraries of the last Maven build (run `mvn -q generate-sources` once first), into a private temp dir.
# Usage: tools/check-kt.sh [path-substring ...]   (only errors in files whose path contains one of them)
#        tools/check-kt.sh --files   (used by tools/held-out.sh) see below
set -uo pipefail
cd "$(dirname "$0")/.."
t=target; m=$HOME/.m2/repository/org/jetbrains
[ -s $t/jars-main.txt ] && [ -d $t/aar-classes ] || { echo "run 'mvn -q generate-sources' first" >&2; exit 2; }
kcp=$m/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$m/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar
kcp=$kcp:$m/annotations/13.0/annotations-13.0.jar:$m/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar
kcp=$kcp:$m/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$m/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar
kcp=$kcp:$m/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
lombok=$m/kotlin/kotlin-lombok-compiler-plugin-embeddable/2.2.21/kotlin-lombok-compiler-plugin-embeddable-2.2.21.jar
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
java_src="src/main/java stubs"
find src/main/java -name '*.kt' | sort > "$out/kt"
{ find $java_src -name '*.java' -not -path 'stubs/server/*' 2>/dev/null; find $t/generated-sources/aapt -name '*.java'; } > "$out/java"
# android-all and appcompat mark findViewById & co. @Nullable and RxJava its types @NonNull: as with the jars
# and the Kotlin 1.4 the code was written for, these only warn
kotlinc() {
  rm -rf "$out/classes"
  java -Xss8m -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -Xallow-kotlin-package -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:warn -Xnullability-annotations=@io.reactivex.rxjava3.annotations:warn \
    -Xnullability-annotations=@androidx.annotation:warn -no-stdlib -no-reflect -Xplugin="$lombok" \
    -cp "$t/aar-classes:$(cat $t/jars-main.txt)" -d "$out/classes" @"$out/kt" @"$out/java" > "$out/log" 2>&1
  rc=$?; [ $rc -eq 0 ] || grep -q ': error' "$out/log" || echo "error: kotlinc exited with $rc (killed?)" >> "$out/log"
  sed -i "s|^$PWD/||" "$out/log"
}
if [ "${1:-}" = --files ]; then  # for tools/held-out.sh: the lists $KT_FILES and $JAVA_FILES, classes into $KT_OUT
  cp "$KT_FILES" "$out/kt"; cat "$JAVA_FILES" <(find $t/generated-sources/aapt -name '*.java') > "$out/java"
  kotlinc; cat "$out/log"; cp -r "$out/classes/." "$KT_OUT/" 2>/dev/null; exit 0
fi
kotlinc
if [ $# -eq 0 ]; then cat "$out/log"; else
  pat=$(printf '%s\n' "$@" | sed 's/[.[\*^$]/\\&/g' | paste -sd'|' -)
  awk -v pat="$pat" '/^[^ ].*\.(kt|java):[0-9]+:[0-9]+: (error|warning)/ { show = ($0 ~ pat) } show' "$out/log"
fi
echo "files with errors: $(grep -oE '^[^ ]+\.(kt|java):[0-9]+:[0-9]+: error' "$out/log" | cut -d: -f1 | sort -u | wc -l); errors: $(grep -cE '\.(kt|java):[0-9]+:[0-9]+: error' "$out/log")" >&2
