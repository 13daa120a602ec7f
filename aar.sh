#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project dir; $1 = extra R packages, colon separated.
# In:  target/aar/<scope>/*.aar from maven-dependency-plugin copy-dependencies (one folder per scope).
# Out: AAR classes unzipped into target/classes (compile/runtime AARs) or target/test-classes (test AARs);
#      R.java with final ids for the app, the extra packages and each library package in target/generated-sources/r;
#      the resource package target/resources.ap_; Robolectric's com/android/tools/test_config.properties.
set -eu
T=target; X=$T/aar-unpacked; res="-S src/main/res"; pkgs="$1"
rm -rf $X $T/generated-sources/r
mkdir -p $X $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $T/aar/*/*.aar; do
  [ -e "$aar" ] || continue
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ "${aar#$T/aar/test/}" != "$aar" ]; then unzip -qo "$d/classes.jar" -d $T/test-classes; continue; fi
  unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  # a library's code reads its own R class only if its R.txt lists something
  if [ -s "$d/R.txt" ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
EOP
