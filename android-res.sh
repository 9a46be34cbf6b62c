#!/bin/sh
# Android resource step for the plain Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in phase generate-sources, from the project
# directory, after maven-dependency-plugin copied every AAR to target/aars/.
#  1. unzips each AAR, and its classes.jar (+ libs/*.jar) into target/classes
#     so that javac and surefire see the library classes;
#  2. compiles src/main/res + every AAR's res/ (and assets) with Debian's
#     aapt v1 into target/resources.ap_ and writes R.java for the app and for
#     every AAR package into target/generated-sources/r.
set -eu
out=target
framework=/usr/share/android-framework-res/framework-res.apk   # API 29
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-res.sh: needs: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

mkdir -p "$out/classes" "$out/generated-sources/r"
res="" assets="" pkgs=""
[ -d src/main/assets ] && assets="-A src/main/assets"
for aar in "$out"/aars/*.aar; do
  [ -f "$aar" ] || continue
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  if [ -d "$dir/assets" ]; then assets="$assets -A $dir/assets"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs="$pkgs:$pkg"; fi
done

# First -S / -A wins: the app's own res and assets come first, the AARs' after.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I "$framework" \
  -J "$out/generated-sources/r" --extra-packages "${pkgs#:}" \
  -F "$out/resources.ap_"
