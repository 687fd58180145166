#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path, and has
# Debian's aapt write R (the app's and each AAR's) and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
res=(-S src/main/res)
pkgs=
for a in $T/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
done
mkdir -p $T/generated-sources/r $T/classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=galdavik.com.galdavik\n' \
    "$PWD/$T/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
