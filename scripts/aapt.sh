#!/usr/bin/env bash
# Builds R.java (the app's, each library's, and eldeno.project's) and the resource APK that Robolectric loads,
# with Debian's aapt. Usage: aapt.sh <folder of unpacked AARs> <framework-res.apk>
set -euo pipefail
aars=$1 framework=$2
out=target/resources.ap_ gen=target/generated-sources/r
args=() packages=eldeno.project
for d in "$aars"/*/; do
    case "$d" in *androidx.test.*) continue ;; esac
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
# skip when nothing is newer than the APK, so javac does not recompile everything each run
if [ -f "$out" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$aars" -newer "$out" -print -quit 2>/dev/null)" ]; then
    exit 0
fi
mkdir -p "$gen" src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${args[@]}" -A src/main/assets -J "$gen" --extra-packages "$packages" -F "$out"
