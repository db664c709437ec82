#!/usr/bin/env bash
# Before compile: unpacks the classes of each AAR that Maven copied to target/aars into
# target/classes, runs Debian's aapt over the manifest, src/main/res and every AAR's res (R for the
# app, for the other R packages the code imports and for the libraries), and writes the
# test_config.properties through which Robolectric finds the resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/libclasses" "$t/aar" "$t/generated-sources/r" "$t/no-sources" "$t/test-classes/com/android/tools"
res=(-S "$root/src/main/res")
pkgs=com.zennora.elf:com.test.rommatch:com.lib.tosdk:com.zentetec.common.sdk
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/libclasses"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/libclasses"; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs=$pkgs:$p
done
cp -r "$t/libclasses/." "$t/classes/"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" --extra-packages "$pkgs" -I "$fw" -F "$t/resources.ap_"
# the stand-in for the native junk engine (stubs/native), built for this machine
[ -f "$root/stubs/native/build.sh" ] && bash "$root/stubs/native/build.sh" "$t/native"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.torrafen.elf
PROPS
