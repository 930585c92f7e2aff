#!/usr/bin/env bash
# Run by pom.xml before compiling: unpacks the AARs that Maven copied into target/aar and
# target/aar-test, has Debian's aapt build R and target/resources.ap_ from src/main/res and the
# AARs' res/, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/tmp
res=(-S src/main/res)
pkgs=()
unpack() { # $1 AAR, $2 where its classes go
    local d=${1%.aar}
    rm -rf "$d" && unzip -qo "$1" -d "$d" && unzip -qo "$d/classes.jar" -d "$2"
}
for a in $t/aar/*.aar; do
    unpack "$a" $t/classes
    d=${a%.aar}
    [ -d "$d/res" ] && res+=(-S "$d/res")
    # Library classes read their own R at run time, so each such package gets one.
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
for a in $t/aar-test/*.aar; do
    unpack "$a" $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J $t/generated-sources/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zenvivik.callrecorder
END
