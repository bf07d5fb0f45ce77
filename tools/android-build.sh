#!/usr/bin/env bash
# Prepares the Android parts that Maven has no plugin for, in the build folder given as $1:
#  - the sources to compile: src/main/java less the files listed in build-excludes.txt (and in the
#    file that EXTRA_EXCLUDES names, for a partial build);
#  - the AARs that copy-dependencies put in $1/aars: unzipped, their classes.jar (and libs/*.jar)
#    unzipped into $1/classes, their res/ rewritten for Debian's aapt 1 (the four rewrites of the guide);
#  - the resources: aapt links src/main/res with every AAR's res into the R classes ($1/generated-sources/r)
#    and a resource APK, and test_config.properties tells Robolectric where they are.
set -euo pipefail
B=$(realpath -m "$1"); ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
cd "$ROOT"

# 1. sources
rm -rf "$B/src"; mkdir -p "$B/src"; cp -r src/main/java/. "$B/src/"
shopt -s globstar nullglob
cat build-excludes.txt ${EXTRA_EXCLUDES:-} | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | while read -r pattern; do
  [ -n "$pattern" ] && (cd "$B/src" && rm -rf -- $pattern)
done

# 2. AARs
mkdir -p "$B/classes" "$B/aar"
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$B/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -q -o "$jar" -d "$B/classes" -x 'META-INF/*'
    unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$B/classes" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
      s{<attr format="[^"]*" name="(android:[^"]*)"\s*/>}{<attr name="$1"/>}g;
      s{<attr name="(android:[^"]*)" format="[^"]*"\s*/>}{<attr name="$1"/>}g;'
    find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -print0 | xargs -0 -r sed -i 's|"@id/|"@+id/|g'
  fi
  touch "$dir/.done"
done

# 3. resources
GEN="$B/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
args=(); pkgs=()
for dir in "$B"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.mediarouter ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -f "$B/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FRAMEWORK" -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" $( [ -d src/main/assets ] && echo "-A src/main/assets") -J "$GEN" --extra-packages "$extra" \
  -F "$B/resources.ap_" 2>&1 | grep -v -E "warning: string .* has no default translation|nothing matches overlay file|for flavor watch-v20|^$" || true
[ -f "$B/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.calbedor.tvcast.screenmirroring
PROPS
