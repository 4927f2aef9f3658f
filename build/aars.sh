#!/usr/bin/env bash
# Unpacks each AAR Maven copied into <aar-dir>/{main,test} into a folder of its own, then puts the
# classes of the main AARs into target/classes and those of the test AARs into <aar-dir>/test-classes.
set -euo pipefail
aars=$1 classes=$2
mkdir -p "$classes" "$aars/test-classes"
for scope in main test; do
  [ -d "$aars/$scope" ] || continue
  for aar in "$aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$aars/x/$name"
    [ -e "$aars/x/$name.stamp" ] && [ "$aars/x/$name.stamp" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ "$scope" = main ]; then out=$classes; else
      [ -e "$aars/main/$name.aar" ] && { touch "$aars/x/$name.stamp"; continue; }
      out=$aars/test-classes; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d "$out" || [ $? -eq 11 ]; }
    done
    touch "$aars/x/$name.stamp"
  done
done
