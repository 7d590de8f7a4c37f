#!/usr/bin/env bash
# Compiles the app's resources with the support AARs' res/ folders, generating the R classes of
# the app's packages and of each AAR into $3, and the packaged resources into $4.
set -euo pipefail
main=$1 aars=$2 gen=$3 apk=$4
packages=com.privetix.hunter.order:com.privetix.hunter.voicerecptionhall:com.privetix.usercenter:com.privetix.lieyou.homepagelib
args=()
for dir in "$aars"/*/; do
  case "$dir" in */monitor-*) continue;; esac
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
done
mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" --extra-packages "$packages"
