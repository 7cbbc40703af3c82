#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in
# generate-sources (see pom.xml); usable by hand as: bash scripts/android-prep.sh <basedir>
#   1. unzip every AAR dependency; put its classes.jar (+ libs/*.jar) classes into
#      target/classes (compile/runtime AARs) or target/test-classes (test-only AARs),
#      so that they are on javac's, kotlinc's and surefire's class path;
#   2. aapt (v1) over src/main/res + the res/ of every AAR -> R.java for the app
#      package and each library package (compiled here into target/classes), and a
#      binary resources apk for Robolectric;
#   3. write Robolectric's com/android/tools/test_config.properties.
# Inputs written by maven-dependency-plugin:build-classpath (includeTypes=aar):
#   target/aar-main.txt (compile+provided+system AARs), target/aar-test.txt (all AARs)
set -euo pipefail

BASE=$(cd "${1:-.}" && pwd)
T=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"

# --- 0. tools (Debian packages) --------------------------------------------------
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
[ -f "$FW" ]                     || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  echo "[android-prep] apt-get install -y ${need[*]}"
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y "${need[@]}" || { $SUDO apt-get update && $SUDO apt-get install -y "${need[@]}"; }
fi

AARS="$T/aars"; GEN="$T/generated-sources/r"; APK="$T/app-resources.ap_"
mkdir -p "$AARS" "$T/classes" "$T/test-classes" "$GEN"

split() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
MAIN_AARS=$(split "$T/aar-main.txt")
ALL_AARS=$(split "$T/aar-test.txt")

# --- 1. unpack AARs, copy their classes onto the class path --------------------------
unpack() {            # $1 = .aar file; echoes the unpacked dir
  local d="$AARS/$(basename "$1" .aar)"
  if [ ! -f "$d/.unpacked" ] || [ "$1" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"; touch "$d/.unpacked"
  fi
  echo "$d"
}
classes_into() {      # $1 = unpacked dir, $2 = class output dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
for a in $ALL_AARS; do
  d=$(unpack "$a")
  if grep -qxF "$a" <<<"$MAIN_AARS"; then out="$T/classes"; else out="$T/test-classes"; fi
  stamp="$out/.aar-$(basename "$d")"
  if [ ! -f "$stamp" ] || [ "$d/.unpacked" -nt "$stamp" ]; then classes_into "$d" "$out"; touch "$stamp"; fi
done

# --- 2. aapt: app res first (wins), then AAR res in Maven's dependency order ---------
pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
APP_PKG=$(pkg_of "$MANIFEST")
RES=()
if [ -d "$BASE/src/main/res" ]; then
  RES+=(-S "$BASE/src/main/res")
  # aapt v1 rejects a reference to an id (@id/x) that the same layout only creates
  # further down (@+id/x), which aapt2 accepts: declare every id the app's XML names.
  IDS="$T/generated-res/ids"; rm -rf "$IDS"; mkdir -p "$IDS/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" --include='*.xml' | sed 's/.*id\///' | sort -u |
      while read -r n; do echo "  <item type=\"id\" name=\"$n\"/>"; done
    echo '</resources>'; } > "$IDS/values/generated_ids.xml"
  RES+=(-S "$IDS")
fi
PKGS=(); ASSETS="$T/merged-assets"; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for a in $MAIN_AARS; do
  d="$AARS/$(basename "$a" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
EXTRA=$(printf '%s\n' "${PKGS[@]}" io.intercom.android.sdk | sort -u | paste -sd: -)
ASSET_ARG=(); [ -n "$(ls -A "$ASSETS")" ] && ASSET_ARG=(-A "$ASSETS")

# Skip aapt + javac when nothing that feeds them changed since the last run.
STAMP="$T/.res-fingerprint"
FP=$( { echo "${RES[*]} $EXTRA"; printf '%s\n' "$MAIN_AARS"; cat "$MANIFEST"
        for r in "$BASE/src/main/res" "$BASE/src/main/assets"; do
          if [ -d "$r" ]; then find "$r" -type f -printf '%p %T@ %s\n' | sort; fi; done; } | md5sum | cut -d' ' -f1)
MERGED="$T/AndroidManifest.xml"
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$FP" ] && [ -f "$APK" ] && [ -f "$MERGED" ] \
   && [ -f "$T/classes/${APP_PKG//.//}/R.class" ]; then
  echo "[android-prep] resources unchanged, aapt skipped"
else
  # merged manifest: the app's, plus what the libraries declare (e.g. lifecycle-process's
  # provider that starts ProcessLifecycleOwner); Robolectric reads this one.
  LIB_MANIFESTS=()
  for a in $MAIN_AARS; do
    m="$AARS/$(basename "$a" .aar)/AndroidManifest.xml"; [ -f "$m" ] && LIB_MANIFESTS+=("$m")
  done
  java "$BASE/scripts/ManifestMerge.java" "$MERGED" "$MANIFEST" "${LIB_MANIFESTS[@]}"
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay \
    -M "$MERGED" -I "$FW" "${RES[@]}" "${ASSET_ARG[@]}" \
    ${EXTRA:+--extra-packages "$EXTRA"} \
    -J "$GEN" -F "$APK"
  # Compile the R classes once, straight into target/classes: kotlinc and javac then read
  # them as classes (constants included) instead of parsing ~1 MB of R.java per package.
  find "$GEN" -name '*.java' > "$T/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 8 -implicit:none -d "$T/classes" @"$T/r-sources.txt"
  # javac inlines R constants and maven-compiler-plugin does not see R change: drop the
  # classes javac made last time so that it recompiles the Java sources against the new R.
  for l in "$T"/maven-status/maven-compiler-plugin/compile/*/createdFiles.lst; do
    if [ -f "$l" ]; then (cd "$T/classes" && xargs -r rm -f < "$l"); fi
  done
  for l in "$T"/maven-status/maven-compiler-plugin/testCompile/*/createdFiles.lst; do
    if [ -f "$l" ]; then (cd "$T/test-classes" && xargs -r rm -f < "$l"); fi
  done
  echo "$FP" > "$STAMP"
fi

# --- 3. Robolectric's build-system properties ----------------------------------------
CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MERGED
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "[android-prep] $(wc -w <<<"$ALL_AARS") AARs, $(tr ':' '\n' <<<"$EXTRA" | grep -c .) library R packages, apk: $APK"
