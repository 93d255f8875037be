#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, runs aapt (R for the
# app and every library package) and tells Robolectric where the manifest and resources are.
# Usage: aapt.sh <project dir> <build dir>
set -e
base=$1
cd "$2"
mkdir -p classes test-classes generated-sources/r tmp test-classes/com/android/tools
for aar in aars/*.aar test-aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    case $aar in test-aars/*) out=test-classes;; *) out=classes;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
done
res=()
pkgs=""
for dir in aars/*/; do
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    --extra-packages "${pkgs#:}" -J generated-sources/r -F app.ap_
# The app keeps its own Manifest.java (the C2D_MESSAGE permission name).
rm -f generated-sources/r/com/obvemex/android/Manifest.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.obvemex.android\n' \
    "$base/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
