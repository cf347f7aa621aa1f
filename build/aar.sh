#!/usr/bin/env bash
# Puts the classes of the AAR dependencies on Maven's class path and, for "main", runs aapt over the
# app's resources and every AAR's resources: R.java for the app and each library, and the resource
# package that Robolectric loads.
#   build/aar.sh main <framework-res.apk>   (generate-sources)
#   build/aar.sh test                       (generate-test-sources: AARs that only the tests bring)
set -euo pipefail
cd "$(dirname "$0")/.."
mode=$1
target=target
list=$target/aars-$mode.txt
out=$target/classes
[ "$mode" = test ] && out=$target/test-classes
mkdir -p "$out" "$target/aar"

IFS=: read -r -a aars < <(tr -d "\n" < "$list") || true
res_args=() packages=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ "$mode" = test ] && grep -q "$name.aar" "$target/aars-main.txt"; then continue; fi
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  if [ ! -f "$dir/.extracted-$mode" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    rm -rf "${out:?}/META-INF"
    touch "$dir/.extracted-$mode"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ "$mode" = main ] || exit 0

framework=$2
gen=$target/r-tmp
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" -J "$gen" -F "$target/jkom.ap_"
# Only changed R files are copied, so a second build recompiles nothing.
mkdir -p "$target/generated-sources/r"
(cd "$gen" && find . -name R.java) | while read -r f; do
  dest=$target/generated-sources/r/$f
  if ! cmp -s "$gen/$f" "$dest"; then mkdir -p "$(dirname "$dest")"; cp "$gen/$f" "$dest"; fi
done
