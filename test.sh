#!/usr/bin/env bash
# Installs what the machine lacks (Debian's aapt and the framework resources it compiles against),
# then builds the app and runs all its tests under Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -B test "$@"
