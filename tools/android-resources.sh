#!/usr/bin/env bash
# Android resource step of a plain-Maven build; exec-maven-plugin runs it in generate-sources,
# right after dependency:build-classpath wrote the list of resolved AARs.
#
#   1. unpacks every AAR (all scopes) into target/android/aar/<name>/ and copies its classes
#      (classes.jar, libs/*.jar) into target/classes: Maven puts no AAR on any class path
#   2. rewrites, in that unpacked copy, the three aapt2-era constructs aapt v1 rejects
#   3. links app res (first = wins) + every library res into target/android/resources.ap_ with
#      Debian's aapt v1 against framework-res.apk (API 29); writes the app's R.java, which
#      honours src/main/res/values/public.xml, and the full symbol table target/android/R.txt
#   4. writes an R class for each library package with a non-empty R.txt: the symbols that R.txt
#      lists, with the ids of the final table (what the Android Gradle plugin does)
#   5. writes com/android/tools/test_config.properties (Robolectric, binary resources)
#
# usage: android-resources.sh BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR FRAMEWORK_RES_APK
# needs: bash, unzip, sed, awk, aapt, android-framework-res
#        (apt-get install aapt android-framework-res unzip)
set -euo pipefail

BASEDIR=$1 BUILD=$2 CLASSES=$3 TEST_CLASSES=$4 FRAMEWORK=$5
AAPT=${AAPT:-aapt}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
AAR_LIST=$OUT/aars.txt
TEST_CONFIG=$TEST_CLASSES/com/android/tools/test_config.properties
STAMP=$OUT/.done
CLASSES_MARK=$CLASSES/.aar-classes

command -v "$AAPT" >/dev/null || { echo "error: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "error: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "error: unzip not found (apt-get install unzip)" >&2; exit 1; }
[ -f "$AAR_LIST" ] || { echo "error: $AAR_LIST missing (dependency:build-classpath runs first)" >&2; exit 1; }

# Up to date? (dependency:build-classpath rewrites aars.txt only when the AAR set changes)
inputs=("$AAR_LIST" "$MANIFEST" "$APP_RES" "$0")
if [ -d "$APP_ASSETS" ]; then inputs+=("$APP_ASSETS"); fi
if [ -f "$STAMP" ] && [ -f "$TEST_CONFIG" ] && [ -f "$CLASSES_MARK" ] && [ -d "$GEN" ] &&
   [ -z "$(find "${inputs[@]}" -newer "$STAMP" | head -n 1)" ]; then
  echo "android-resources: up to date"
  exit 0
fi

rm -rf "$OUT/aar" "$OUT/assets" "$GEN" "$STAMP"
mkdir -p "$OUT/aar" "$GEN" "$CLASSES" "$(dirname "$TEST_CONFIG")"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

res_args=()   # -S dirs after the app's, in Maven's resolution order (earlier wins on a clash)
lib_r=()      # "package<TAB>R.txt" of libraries whose code uses an R class
aars=()
IFS=: read -r -a aars < "$AAR_LIST" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$OUT/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$CLASSES"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then lib_r+=("$(manifest_package "$dir/AndroidManifest.xml")"$'\t'"$dir/R.txt"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    mkdir -p "$OUT/assets"; cp -r "$dir/assets/." "$OUT/assets/"
  fi
done
touch "$CLASSES_MARK"
if [ -d "$APP_ASSETS" ]; then mkdir -p "$OUT/assets"; cp -r "$APP_ASSETS/." "$OUT/assets/"; fi

# aapt v1 rejects three things that aapt2-era AARs contain; rewrite them in the unpacked copy:
#   <id name="x"/>                        -> <item type="id" name="x"/>  (lifecycle-runtime/-viewmodel, savedstate)
#   <attr name="android:x" format="...">  -> format dropped              (constraintlayout 2.1: "already defined")
#   "@id/x" forward references in layouts -> "@+id/x"                    (material 1.4: "No resource found")
find "$OUT/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$OUT/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

asset_args=()
[ -d "$OUT/assets" ] && asset_args=(-A "$OUT/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

for entry in "${lib_r[@]}"; do
  pkg=${entry%%$'\t'*} rtxt=${entry#*$'\t'}
  out=$GEN/${pkg//.//}/R.java
  [ -f "$out" ] && continue   # the app's own package, or two AARs with one package
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v lib="$rtxt" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; jt[$2 " " $3] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END {
      print "// Generated by android-resources.sh from " lib
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
      if (missing) printf "android-resources: note: %s: %d symbols of its R.txt are not in the linked table (other dependency versions)\n", pkg, missing > "/dev/stderr"
    }' "$OUT/R.txt" "$rtxt" > "$out"
done

cat > "$TEST_CONFIG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(manifest_package "$MANIFEST")
EOF

touch "$STAMP"
echo "android-resources: ${#aars[@]} AARs, $(( ${#res_args[@]} / 2 )) library res dirs, ${#lib_r[@]} library R classes -> $OUT/resources.ap_"
