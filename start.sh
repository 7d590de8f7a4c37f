#!/usr/bin/env bash
# Starts the app as Android would (its launcher activity, under Robolectric) with the backend
# stand-in running, writes a PNG of the screen (app/target/screen.png) and prints its texts.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
