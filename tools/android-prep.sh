#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin's copy-dependencies has copied every AAR into
#   target/aars/main/<repository layout>/*.aar  (compile/runtime scope)
#   target/aars/test/<repository layout>/*.aar  (all scopes)
# It:
#   1. unzips each AAR, then its classes.jar (and libs/*.jar) into target/classes
#      (test-only AARs into target/test-classes), so kotlinc, javac and
#      surefire see them through the output directories;
#   2. compiles the app's res/ plus every AAR's res/ with aapt into one
#      resource APK (target/resources.ap_) and writes R.java for the app
#      package and for every library package (--extra-packages), all with
#      the same IDs as in that APK;
#      The APK's manifest is the app's plus the <activity> elements of the
#      library manifests (target/AndroidManifest.xml);
#   3. writes target/test-classes/com/android/tools/test_config.properties,
#      which tells Robolectric where the APK and manifest are.
# Usage: android-prep.sh BUILD_DIR MANIFEST RES_DIR PACKAGE MIN_SDK TARGET_SDK
set -euo pipefail
build=$1 manifest=$2 appres=$3 pkg=$4 minsdk=$5 targetsdk=$6
fw=/usr/share/android-framework-res/framework-res.apk
aars=$build/aars
gen=$build/generated-sources/aapt
stamp=$build/android-prep.stamp

if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "android-prep: needs Debian's aapt and $fw:" >&2
  echo "  apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Skip when nothing changed since the last run: same set of AARs, and no
# app res, manifest or this script newer than the stamp.
aar_list=$(cd "$aars" 2>/dev/null && find . -name '*.aar' | sort)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$aar_list" ] && [ -f "$build/resources.ap_" ] \
   && [ -f "$build/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$appres" "$manifest" "$0" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

mkdir -p "$build/classes" "$build/test-classes" "$gen"
x=$build/aars-x       # one folder per AAR: classes.jar, libs/, res/, AndroidManifest.xml
rm -rf "$x"
for scope in main test; do
  [ -d "$aars/$scope" ] || continue
  (cd "$aars/$scope" && find . -name '*.aar') | while read -r f; do
    d="$x/$scope/${f%.aar}"
    mkdir -p "$d"
    unzip -qo "$aars/$scope/$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  done
done

# 1. classes ------------------------------------------------------------------
unpack_jars() {  # $1 = aar dir, $2 = destination
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$2"
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}
main_dirs=() test_dirs=()
while IFS= read -r m; do main_dirs+=("$(dirname "$m")"); done \
  < <(find "$x/main" -name AndroidManifest.xml | sort)
while IFS= read -r m; do
  d=$(dirname "$m"); rel=${d#"$x/test/"}
  [ -d "$x/main/$rel" ] || test_dirs+=("$d")
done < <(find "$x/test" -name AndroidManifest.xml 2>/dev/null | sort)
for d in "${main_dirs[@]}"; do unpack_jars "$d" "$build/classes"; done
for d in "${test_dirs[@]}"; do unpack_jars "$d" "$build/test-classes"; done

# 2. resources ----------------------------------------------------------------
# Debian's aapt links against framework-res.apk of Android 10 (API 29), so it
# does not know android: attributes added later (e.g. android:lStar, API 31,
# in androidx.core's ColorStateListItem styleable). Copy each AAR's res/ and
# drop references to such attributes; libraries read them only through
# R.styleable indices, and on the API 35 runtime the framework still has them.
# aapt (v1) also lacks aapt2's <id name="x"/> shorthand: rewrite it as
# <item name="x" type="id"/>.
aapt dump resources "$fw" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
  | sed 's#.*android:attr/##' | sort -u > "$build/framework-attrs.txt"
resargs=()
[ -d "$appres" ] && resargs+=(-S "$appres")
pkgs=()
rm -rf "$build/aar-res"
i=0
for d in "${main_dirs[@]}" "${test_dirs[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    i=$((i + 1))
    dst="$build/aar-res/$i"
    mkdir -p "$dst"
    cp -r "$d/res/." "$dst/"
    # values and drawables for API 30+ name framework resources API 29 aapt lacks (system colours,
    # the widget radius); their base versions stay
    rm -rf "$dst"/values*-v3[0-9]* "$dst"/drawable*-v3[0-9]*
    for f in $(grep -rlE '<id name=' "$dst" || true); do
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item name="\1" type="id"/>#g' "$f"
    done
    unknown=$({ grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$dst" || true; } \
      | sed -E 's/name="android:([A-Za-z0-9_]+)"/\1/; s/android:([A-Za-z0-9_]+)=/\1/' \
      | sort -u | comm -23 - "$build/framework-attrs.txt" | paste -sd'|' -)
    if [ -n "$unknown" ]; then
      echo "android-prep: $p: dropping android:($unknown), unknown to API 29 aapt" >&2
      for f in $(grep -rlE "android:($unknown)\b" "$dst" || true); do
        sed -i -E "/<attr name=\"android:($unknown)\"[^>]*\/>/d; s/[[:space:]]android:($unknown)=\"[^\"]*\"//g" "$f"
        # <item name="android:..."> ... </item>, on one line or several
        perl -0pi -e "s#[ \t]*<item name=\"android:($unknown)\"[^>]*>.*?</item>[ \t]*\n?##gs" "$f"
      done
    fi
    resargs+=(-S "$dst")
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# Manifest for the resource APK: the app's, plus the <activity> elements that
# library manifests declare (e.g. ui-test-manifest's androidx.activity.ComponentActivity,
# which createComposeRule() launches). Nothing else is merged: library
# providers/receivers/services (androidx.startup initializers, ...) stay out.
merged="$build/AndroidManifest.xml"
acts="$build/library-activities.xml"
: > "$acts"
for d in "${main_dirs[@]}" "${test_dirs[@]}"; do
  awk '
    function flush() { printf "%s", buf; buf = ""; inact = 0; body = 0 }
    {
      if (!inact && $0 ~ /<activity([[:space:]>]|$)/) { inact = 1; body = 0; buf = "" }
      if (inact) {
        buf = buf $0 "\n"
        if (!body) {
          if ($0 ~ /\/>[[:space:]]*$/) { flush(); next }
          if ($0 ~ />[[:space:]]*$/) body = 1
        }
        if (body && $0 ~ /<\/activity>/) flush()
      }
    }' "$d/AndroidManifest.xml" >> "$acts"
done
sed -i -E 's/[[:space:]]tools:[A-Za-z]+="[^"]*"//g; s/\$\{applicationId\}/'"$pkg"'/g' "$acts"
awk -v acts="$acts" '
  /<\/application>/ { while ((getline l < acts) > 0) print l }
  { print }' "$manifest" > "$merged"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" \
  -M "$merged" "${resargs[@]}" \
  -I "$fw" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$build/resources.ap_"

# 3. Robolectric build-system properties -----------------------------------------
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$build/resources.ap_
android_merged_manifest=$merged
android_custom_package=$pkg
EOF
printf "%s" "$aar_list" > "$stamp"
