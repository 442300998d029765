#!/bin/bash
# Build steps Maven has no plugin for, run in generate-sources (see README):
# unpack the AARs, make R and the resource package with aapt, build the JNI library,
# and tell Robolectric where the resource package is.
set -euo pipefail
T=target
mkdir -p $T/test-aar-classes $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native $T/aars/x

# AAR classes: compile-scope ones into target/classes, test-only ones into target/test-aar-classes
# (surefire adds it; in test-classes its scan would load them as tests).
res_args=()
packages="com.garvenor.community:com.garvenor.tool"
for aar in $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-aar-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit code 11: an empty jar (the support-v4 umbrella has one)
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -f "$T/aars/main/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"

if ls src/main/jni/*.c >/dev/null 2>&1; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" src/main/jni/*.c -lm -lpthread \
    -o $T/native/libImageProcessingKits.so
fi

printf 'android_resource_apk=%s\nandroid_custom_package=com.garvenor.tj\n' "$(pwd)/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
