#!/usr/bin/env bash
# Called from the pom (antrun, generate-sources). Needs: unzip, aapt (1), python3, bash.
#  1. unpack each AAR copied by maven-dependency-plugin into $AAR_DIR/{main,test}
#  2. classes.jar (+ libs/*.jar) of main AARs -> $CLASSES_DIR, of test-only AARs -> $TEST_CLASSES_DIR
#  3. fix_aar_res.py: rewrite the exploded AAR res/ where aapt 1 chokes
#  4. aapt 1 over the app's res/ and the AARs' res/ (the app first, then androidx and the rest; the old
#     com.android.support AARs give classes only, so that one appcompat's resources are linked):
#     R.java for the app package, every AAR's package and the packages in $APP_EXTRA_PACKAGES_FILE;
#     resources.ap_ for Robolectric
#  5. com/android/tools/test_config.properties pointing Robolectric at the manifest and resources.ap_
set -euo pipefail
: "${AAPT:=aapt}" "${BASEDIR:=.}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
ASSETS="$BASEDIR/src/main/assets"
X="$AAR_DIR/exploded"
mkdir -p "$X" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

unpack() { # aar-file target-classes-dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  local d="$X/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$out"
    # Kotlin finds an AAR's top-level functions and properties (lifecycleScope) through its module file
    [ -f "$j" ] && { unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
  done
  echo "$d"
}

main_dirs=()
declare -A is_main=()
for aar in "$AAR_DIR"/main/*.aar; do
  [ -e "$aar" ] || continue
  main_dirs+=("$(unpack "$aar" "$CLASSES_DIR")"); is_main[$(basename "$aar")]=1
done
for aar in "$AAR_DIR"/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -n "${is_main[$(basename "$aar")]:-}" ] && continue
  unpack "$aar" "$TEST_CLASSES_DIR" >/dev/null
done

res_args=(-S "$APP_RES")          # leftmost -S wins on conflicts
pkgs=()
for d in "${main_dirs[@]}"; do
  case "$(basename "$d")" in
    com.android.support.*|android.arch.*) ;;   # classes only
    *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi ;;
  esac
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
if [ -n "${APP_EXTRA_PACKAGES_FILE:-}" ] && [ -f "$APP_EXTRA_PACKAGES_FILE" ]; then
  while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$APP_EXTRA_PACKAGES_FILE"
fi
res_dirs=(); for ((k=1; k<${#res_args[@]}; k+=2)); do res_dirs+=("${res_args[k]}"); done
python3 "$(dirname "$0")/fix_aar_res.py" "${res_dirs[@]}"
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

mkdir -p "$(dirname "$RES_APK")" "$TEST_CONFIG_DIR/com/android/tools"
rm -rf "$R_GEN_DIR"; mkdir -p "$R_GEN_DIR"
app_pkg=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')

# R_MODE=full : aapt writes a complete R.java for every package
# R_MODE=slim : aapt writes the app's R.java only; every other package gets an R whose nested classes
#               extend the app's (static fields are inherited; getstatic resolves via the superclass)
extra_arg=(--extra-packages "$extra_pkgs")
[ "${R_MODE:-full}" = slim ] && extra_arg=()
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$R_GEN_DIR" \
  "${extra_arg[@]}" \
  -F "$RES_APK"

if [ "${R_MODE:-full}" = slim ]; then
  app_r="$R_GEN_DIR/${app_pkg//.//}/R.java"
  sed -i 's/^    public static final class \([a-z_]*\) {/    public static class \1 {/' "$app_r"
  kinds=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$app_r")
  for p in ${extra_pkgs//:/ }; do
    [ "$p" = "$app_pkg" ] && continue
    d="$R_GEN_DIR/${p//.//}"; mkdir -p "$d"
    { echo "package $p;"; echo "public final class R {"
      for k in $kinds; do echo "  public static final class $k extends $app_pkg.R.$k {}"; done
      echo "}"; } > "$d/R.java"
  done
fi

abs() { (cd "$(dirname "$1")" && echo "$(pwd)/$(basename "$1")"); }
{
  echo "android_merged_manifest=$(abs "$MANIFEST")"
  echo "android_resource_apk=$(abs "$RES_APK")"
  echo "android_custom_package=$app_pkg"
} > "$TEST_CONFIG_DIR/com/android/tools/test_config.properties"
