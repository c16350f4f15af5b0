#!/usr/bin/env bash
# Android part of the Maven build (exec-maven-plugin runs it in generate-sources):
#   1. unpack every AAR named in target/aars.txt / aars-test.txt (maven-dependency-plugin:list)
#      to target/aar/<file>/ and fix its res/ for aapt v1 (tools/fix-res.pl)
#   2. classes.jar + libs/*.jar of each AAR -> target/classes (test-only AARs: target/test-classes),
#      the one directory kotlinc, javac and surefire all have on their class path
#   3. filtered source copy: src/main/java minus the excluded list, plus stubs/ -> target/src-main
#   4. aapt: app res + every AAR's res -> target/resources.ap_ + target/R.txt; tools/gen-r.pl turns
#      R.txt into R.java for the app package and each AAR package, inside target/src-main
# Usage: android-prep.sh BASEDIR TARGETDIR APP_PACKAGE [EXCLUDED_LIST]
set -euo pipefail
BASE=$1 T=$2 PKG=$3 EXCL=${4:-$1/excluded-sources.txt}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC=$T/src-main
command -v aapt >/dev/null || { echo "android-prep: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # unzip, tolerating "nothing matched" (exit 11) for optional entries
  unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]
}
aars() { sed -n 's/^ *[^ ]*:aar:.*:\(\/[^ ]*\.aar\).*$/\1/p' "$1"; }

# 1 + 2. When the AAR set changed, start over (no stale classes or res of an old version).
aars "$T/aars.txt" > "$T/aars.now"; aars "$T/aars-test.txt" | sed 's/^/test /' >> "$T/aars.now"
if ! cmp -s "$T/aars.now" "$T/aar/.list" 2>/dev/null; then
  rm -rf "$T/aar" "$T/classes" "$T/test-classes"
fi
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
while read -r kind f; do
  d=$T/aar/$(basename "$f" .aar)
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  if [ $kind = main ]; then
    unpack "$f" -d "$d" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt
    [ -d "$d/res" ] && perl "$BASE/tools/fix-res.pl" "$d/res"
    cls=$T/classes
  else
    unpack "$f" -d "$d" classes.jar 'libs/*.jar'
    cls=$T/test-classes
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unpack "$j" -d "$cls" -x 'META-INF/MANIFEST.MF'
  done
  [ $kind = test ] && touch "$d/.test"
  touch "$d/.done"
done < <(sed 's/^\//main \//' "$T/aars.now")
cp "$T/aars.now" "$T/aar/.list"

# 3 (before 4: R.java goes into the copy)
rm -rf "$SRC"; mkdir -p "$SRC"
( cd "$BASE/src/main/java" && find . -type f | sed 's|^\./||' \
    | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$EXCL") \
    | tar -cf - -T - ) | tar -C "$SRC" -xf -
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$SRC/"

# 4. Framework resources of API 30..35 that Debian's API 29 framework-res.apk lacks (android:lStar,
# @android:color/system_*, ...), with their real ids, as a second -I package (tools/gen-fwext.sh).
aapt package -f -x -M "$BASE/tools/fwext/AndroidManifest.xml" -S "$BASE/tools/fwext/res" -F "$T/fwext.apk"
args=(-S "$BASE/src/main/res") libs=()
for d in "$T"/aar/*/; do
  [ -e "$d/.test" ] && continue
  libs+=("$d")
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
mkdir -p "$T/aapt-gen"   # aapt writes R.txt only when it also writes R.java
aapt package -f --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" -I "$T/fwext.apk" "${args[@]}" \
  -J "$T/aapt-gen" --output-text-symbols "$T" -F "$T/resources.ap_" \
  2> >(grep -v -e '^ResourceType W' -e '^warning: Package not found for resource #01' >&2)
perl "$BASE/tools/gen-r.pl" "$T/R.txt" "$SRC" "$PKG" "${libs[@]}"
echo "android-prep: ${#libs[@]} AARs, $(( ${#args[@]} / 2 )) res dirs"
