#!/usr/bin/env bash
# Unpacks every AAR under $1/aar (and $1/test-aar) to $1/aars/<name>, and packs the classes
# of each group into one jar: $1/support-classes.jar and $1/test-classes.jar.
set -euo pipefail
target=$1
rm -rf "$target/aars"
pack() {
  local from=$1 jar=$2 classes=$target/$3
  rm -rf "$classes" && mkdir -p "$classes"
  for aar in "$target/$from"/*.aar; do
    local dir=$target/aars/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  done
  (cd "$classes" && jar cf "$target/$jar" .)
}
pack aar support-classes.jar unpacked-classes
pack test-aar test-classes.jar unpacked-test-classes
