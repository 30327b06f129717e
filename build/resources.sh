#!/bin/bash
# Unpacks the Android libraries (AARs) that Maven copied into target/aar and target/test-aar, and runs
# Debian's aapt: the R classes of the app and of each library package, and the resources apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -e
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r" "$t/test-aar/classes"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/generated-sources/r" "$t/test-aar/classes" "$t/test-classes/com/android/tools"
res=()
packages=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit 11: a jar that holds nothing but META-INF
    [ ! -f "$jar" ] || unzip -qo "$jar" -d "$t/classes" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for aar in "$t"/test-aar/*.aar; do
  unzip -qo "$aar" classes.jar -d "$t/aar-unpacked/test" && unzip -qo "$t/aar-unpacked/test/classes.jar" -d "$t/test-aar/classes"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" 2> >(grep -v "libpng warning" >&2)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=winplay.gamevipdoithuong.thecao
PROPS
