#!/usr/bin/env bash
# Stands in for the Android Gradle plugin (run by Maven in generate-sources):
#  1. unpacks each library AAR (target/aar, copied by maven-dependency-plugin): its classes into
#     target/classes, its resources into target/aar-res/<name> with the fix-ups Debian's aapt 29 needs;
#  2. builds R for the app and every library package, and the resource APK, with aapt;
#  3. lays <buildDir>/src-build and test-build: links to every source of src/main/java and stubs/,
#     and of src/test/java, except those that a list in build/excluded/ leaves out of the build;
#  4. tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath --relative-to=. "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools

# 1. library AARs
packages=()
res_args=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9]*
      find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/(<attr )format="[^"]*" (name="android:[^"]+")/$1$2/g;
         s/(<attr name="android:[^"]+") format="[^"]*"/$1/g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library whose R the project keeps in its own sources (org.koin.android) gets none generated
  if [ -s "$dir/R.txt" ] && [ ! -f "src/main/java/${pkg//.//}/R.java" ]; then
    packages+=("$pkg")
  fi
done
# packages whose R the app's own code imports
packages+=(com.calldorado.optin com.calldorado.inappupdate)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# 2. R and the resource APK
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -F $T/resources.ap_ --extra-packages "$extra" >/dev/null

# 3. the sources in the build
excluded=$(cat build/excluded/*.txt | grep -v '^\s*#' | sed '/^\s*$/d' || true)
link_sources() { # link_sources OUT ROOT...: links each source under the roots that no list excludes
  local out=$1; shift
  rm -rf "$out"; mkdir -p "$out"
  for root in "$@"; do
    [ -d $root ] || continue
    (cd $root && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | while read -r f; do
      skip=
      while read -r pattern; do
        [ -n "$pattern" ] || continue
        case "$root/$f" in $pattern) skip=1; break;; esac
      done <<< "$excluded"
      [ -n "$skip" ] && continue
      mkdir -p "$out/$(dirname "$f")"
      ln -sf "$PWD/$root/$f" "$out/$f"
    done
  done
}
link_sources $T/src-build src/main/java stubs
link_sources $T/test-build src/test/java

# 4. Robolectric
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=info.myapp.allemailaccess
EOF
