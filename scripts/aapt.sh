#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (androidx.test's on the test class path) and builds the resources with aapt: the R classes of
# the app, of com.garnorio and of each AAR package, and target/resources.ap_ that Robolectric loads.
set -e
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $T/aars $T/generated-sources/r
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
res=""
pkgs="com.garnorio"
for f in $T/aar/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $(basename "$f") in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d $out; fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then res="$res -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
