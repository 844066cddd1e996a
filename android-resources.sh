#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars
# (classes into target/classes, androidx.test's into target/test-classes), has Debian's aapt make
# R and the packaged resources, and tells Robolectric where these are.
set -e
base=$(cd "$(dirname "$0")" && pwd)
cd "$base/target"
mkdir -p aar r classes test-classes/com/android/tools
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "../../$f")
  case $f in *androidx.test*) out=test-classes ;; *) out=classes ;; esac
  if [ -f "$d/classes.jar" ]; then (cd "$out" && jar xf "../$d/classes.jar"); fi
done
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J r -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -S aar/com.android.support.appcompat-v7-28.0.0/res \
  -S aar/com.android.support.coordinatorlayout-28.0.0/res \
  -S aar/com.android.support.support-compat-28.0.0/res \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.obmebex.gsttaxcalculator
PROPS
