#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs (classes into target/classes, resources compiled by aapt2)
# and links them with src/main/res into target/app.ap_ and the R classes of every package.
set -euo pipefail
cd "$(dirname "$0")"
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
out=target/aar-res
mkdir -p "$out" target/classes target/generated-sources/r
packages=(ru.cloudpayments.sdk)
links=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$aapt2" compile --dir "$dir/res" -o "$dir/res.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/res.zip" ]; then
    links+=(-R "$dir/res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f target/app-res.zip
"$aapt2" compile --dir src/main/res -o target/app-res.zip
"$aapt2" link -o target/app.ap_ -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${links[@]}" -R target/app-res.zip \
  --java target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
