#!/usr/bin/env bash
# Stand-in for the native library "cleaner": builds stubs/native/cleaner.c into $1/libcleaner.so for this machine.
# usage: stubs/native/build.sh OUTPUT_DIR
set -euo pipefail
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "$0")" && pwd)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -std=gnu99 -Wall -Wno-format-truncation -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$out/libcleaner.so" "$here/cleaner.c" -lpthread
