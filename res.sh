#!/usr/bin/env bash
# The Android part of the build, which Maven has no plugin for: unpacks the .aar libraries that
# pom.xml copied to target/aar, puts their classes on the class paths (main ones into
# target/classes, test-only ones into target/test-classes), has Debian's aapt compile the
# resources of the app and the libraries and write R for each package, and tells Robolectric
# where the compiled resources are.
set -e
T=target
rm -rf $T/aar/x
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() packages=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  case $aar in */test/*) [ -e $T/aar/main/${aar##*/} ] && continue; out=$T/test-classes ;; *) out=$T/classes ;; esac
  d=$T/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
