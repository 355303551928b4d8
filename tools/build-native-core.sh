#!/usr/bin/env bash
# Builds the stand-in of the app's native signing library (stubs/native/core.c) for the host:
# $BUILD_DIR/native-host/libcore.so, found by the tests through -Djava.library.path.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}"
java_home="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
out="$BUILD_DIR/native-host"
src="$BASEDIR/stubs/native/core.c"
mkdir -p "$out"
if [ ! -f "$out/libcore.so" ] || [ "$src" -nt "$out/libcore.so" ]; then
  cc -O2 -fPIC -shared -Wall -I"$java_home/include" -I"$java_home/include/linux" \
     -o "$out/libcore.so" "$src"
fi
