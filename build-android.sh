#!/usr/bin/env bash
# Called by Maven (generate-sources) with the build folder. Maven puts no AAR on a class path, so
# each AAR copied to $1/aar/{main,test} is unpacked, its classes go beside the app's (or the
# tests'), and aapt makes R.java and the resource apk (with the assets) that Robolectric loads.
set -e
target=$1
res="-S src/main/res"
for kind in main test; do
  out=$target/classes; [ $kind = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar/$kind/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    [ $kind = main ] && [ -d "$dir/res" ] && res="$res -S $dir/res"
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J "$target/generated-sources/r" -F "$target/resources.ap_" $res
