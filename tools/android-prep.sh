#!/usr/bin/env bash
# Turns the AAR dependencies Maven resolved into something javac, kotlinc, surefire and Robolectric can use:
#   1. unpacks each AAR listed in target/aars-main.txt / aars-test.txt (written by dependency:build-classpath)
#   2. copies their classes.jar (+ libs/*.jar) contents into target/aar-classes and target/classes (main) or
#      target/test-classes (test only)
#   3. links src/main/res with every AAR's res/ using aapt: R.java for the app (also under the old package name
#      com.mango.yinbaoplay and the library packages that import their own R) and every AAR package, and the
#      binary resource apk that Robolectric loads (target/app.ap_)
# Usage: android-prep.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars
gen=$target/generated-sources/aapt
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/aar-classes" "$gen"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t main_aars < <(read_list "$target/aars-main.txt")
mapfile -t test_aars < <(read_list "$target/aars-test.txt")

unpack() { # $1 aar file, $2 destination for its classes
  local aar=$1 dest=$2 dir
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    perl "$(dirname "$0")/aar-res-fix.pl" "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest" -x 'module-info.class' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' > /dev/null 2>&1; fi
  done
}

declare -A is_main=()
for aar in "${main_aars[@]}"; do is_main[$aar]=1; unpack "$aar" "$target/aar-classes"; done
cp -r "$target/aar-classes/." "$target/classes/"
for aar in "${test_aars[@]}"; do [ -n "${is_main[$aar]:-}" ] || unpack "$aar" "$target/test-classes"; done

# resource link: app res first, then the AARs in Maven's resolution order (dependents before dependencies)
res_args=(-S "$base/src/main/res")
packages=(com.mango.yinbaoplay com.minevo.xchat_android_library com.alibaba.security.realidentity)
for aar in "${main_aars[@]}"; do
  dir=$aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/app.ap_" 2> "$target/aapt.log" || { cat "$target/aapt.log" >&2; exit 1; }
grep -v -E 'ResourceType W|Package not found for resource #01' "$target/aapt.log" >&2 || true
echo "android-prep: ${#main_aars[@]} main AARs, ${#test_aars[@]} test-scope AARs"
