#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies has copied
# every resolved AAR (all scopes) to target/aar-files/.
#   1. unpack each AAR (classes.jar, libs/*.jar, AndroidManifest.xml, R.txt, res/) to target/aars/<name>/ and
#      unzip its classes.jar and libs/*.jar into target/classes (=> on the compile and test class path)
#   2. aapt: compile app res + all AAR res into target/resources.ap_, and R.java for the app package and
#      every AAR package (--extra-packages) into target/generated-sources/r
#   3. write com/android/tools/test_config.properties into target/test-classes (Robolectric binary resources)
# Usage: android-build.sh <project.basedir> <project.build.directory> <app package>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AARS=$OUT/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_

# --- 1. classes ---------------------------------------------------------------------------------
mkdir -p "$OUT/classes"
shopt -s nullglob
rm -rf "$AARS"
for aar in "$OUT"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$AARS/$name"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$AARS/$name" 2>/dev/null || true
done
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  unzip -qq -o "$jar" -d "$OUT/classes"
done

# --- 2. resources -----------------------------------------------------------------------------
# Patch the unpacked copies so that aapt (v1, Android 10) accepts what aapt2-era AARs contain:
#  - <id name="x"/> shorthand (aapt2 only)        -> <item type="id" name="x"/>
#  - <attr name="android:foo" format="..."/> inside declare-styleable (re-declares a framework attr) -> drop format
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
  s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
'
#  - <attr name="android:X"/> in a declare-styleable where X is newer than the framework-res (e.g. android:lStar,
#    API 31, in androidx.core >= 1.7) -> a local attr "android_X", so R.styleable.<S>_android_X still exists
#    (the library reads it; it just never has a value)
fw_attrs=$(aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u | paste -sd' ' -)
FW_ATTRS="$fw_attrs" find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  BEGIN { %fw = map { $_ => 1 } split / /, $ENV{FW_ATTRS} }
  s{<attr\s+name="android:(\w+)"\s*/>}{ $fw{$1} ? $& : qq(<attr name="android_$1" format="reference|string|integer|boolean|color|float|dimension|fraction"/>) }ge;
'
#  - resource dirs qualified for API > 29 (values-v31, ...) can only name framework attrs/styles that this
#    framework-res lacks -> dropped (Robolectric at sdk 35 then falls back to the unqualified/older values)
[ -n "${AAPT_KEEP_NEW_API_DIRS:-}" ] || find "$AARS" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
#  - forward references "@id/x" before the "@+id/x" that defines x (aapt1 fails on those) -> "@+id/x"
find "$AARS" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
res_args=(-S "$BASE/src/main/res")
pkgs=(com.lj.base)
for dir in "$AARS"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$APK"

# aapt writes the whole table, with javadoc, into every R.java (~3.5 MB each): strip the comments (~0.3 MB each)
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'

# --- 3. Robolectric binary-resources config ----------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools" "$OUT/merged-assets"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/merged-assets
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
