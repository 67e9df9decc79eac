#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources): unpacks the AARs and the apklib that
# maven-dependency-plugin copied, then runs Debian's aapt over the app's and the libraries' res.
# Args: build dir, classes dir, test classes dir, aapt --extra-packages, framework-res.apk.
set -euo pipefail
t=$1 cls=$2 tcls=$3 extra=$4 framework=$5
mkdir -p "$t/aar" "$cls" "$tcls" "$t/generated-sources/r" "$t/generated-sources/apklib"
# Each AAR into its own folder; its jars' classes onto the class path (androidx.test's onto the test one).
for f in "$t"/aars/* "$t"/test-aars/*; do
  d="$t/aar/${f##*/}"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  case $f in */test-aars/*) out=$tcls ;; *) out=$cls ;; esac
  # The apklib's bundled libs/android-support-v4.jar would overwrite the current support classes.
  case $f in *.apklib) continue ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*'; fi
  done
done
# The apklib's sources, less the three classes that don't compile against API 35 and nothing uses.
(cd "$t/aar/com.viewpagerindicator.library-2.4.1.apklib/src" && find . -name '*.java' \
  ! -name IcsLinearLayout.java ! -name TabPageIndicator.java ! -name IconPageIndicator.java \
  -exec cp --parents {} "$t/generated-sources/apklib" \;)
res=()
# androidx.core: only its ActivityCompat is used (by Branch); its res would clash with the app's font attr.
for d in "$t"/aar/*/res; do [ -d "$d" ] && [[ $d != */androidx.core.core-* ]] && res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "$extra" -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
