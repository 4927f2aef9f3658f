#!/usr/bin/env bash
# Generates R (the app's package and each AAR's package) and the resource apk Robolectric reads,
# from src/main/res (first, so it wins) and the res folders of the main AARs; and the manifest the
# app is installed with: under the package name given (an edition), its classes named in full.
set -euo pipefail
base=$1 out=$2 aars=$3 rdir=$4 framework=$5 package=$6
manifest=$out/AndroidManifest.xml
sed -e "s/package=\"io\.talvilia\.client\"/package=\"$package\"/" -e 's/android:name="\./android:name="io.talvilia.client./g' \
  "$base/src/main/AndroidManifest.xml" > "$manifest.new"
if cmp -s "$manifest.new" "$manifest"; then rm "$manifest.new"; else mv "$manifest.new" "$manifest"; fi
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$aars"/main/*.aar; do
  dir="$aars/x/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); pkgs+=("$pkg"); fi
done
stamp=$out/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$manifest" "$aars/main" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$rdir"; mkdir -p "$rdir"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" --custom-package io.talvilia.client -I "$framework" \
  "${res[@]}" "${assets[@]}" --extra-packages "$extra" -J "$rdir" --output-text-symbols "$out" -F "$stamp"
