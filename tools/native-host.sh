#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-test-resources). Lets the host JVM that runs
# Robolectric load the Android JNI libraries that Litho and Fresco ship in their AARs:
#  libyoga.so (Yoga, Litho's layout), libimagepipeline.so (Fresco's native memory chunks, bitmap
#  copies) and libnative-filters.so (Fresco's rounding and blur postprocessors).
#  1. copies jni/<abi>/<lib> (x86_64 or arm64-v8a, as the machine) out of each AAR;
#  2. builds the stand-ins for the Android system libraries they link against from
#     stubs/android-host/*.c with the machine's C compiler: libc.so, libm.so, libdl.so (bionic's
#     symbol version LIBC, each call handed on to glibc), liblog.so (to stderr) and
#     libjnigraphics.so (AndroidBitmap_* through Bitmap.copyPixelsTo/FromBuffer).
# Surefire runs with -Djava.library.path and LD_LIBRARY_PATH set to the output folder: off
# Android, SoLoader and Fresco's NativeLoader load these with System.loadLibrary.
# The output folder also holds libcore.so (tools/build-native-core.sh): only this script's files
# are replaced.
# Inputs (environment): BUILD_DIR, DEPS_LIST (dependency:list output), SRC (stubs/android-host); OUT.
set -euo pipefail
: "${BUILD_DIR:?}" "${DEPS_LIST:?}" "${SRC:?}"
OUT=${OUT:-$BUILD_DIR/native-host}
case "$(uname -m)" in
  x86_64) abi=x86_64 ;;
  aarch64|arm64) abi=arm64-v8a ;;
  *) echo "native-host: no Android ABI for $(uname -m)" >&2; exit 1 ;;
esac
LIBS="com.facebook.yoga:yoga=libyoga.so
com.facebook.fresco:imagepipeline-native=libimagepipeline.so
com.facebook.fresco:nativeimagefilters=libnative-filters.so"
aars=()
while IFS== read -r ga lib; do
  aar=$(sed -n "s/^ *${ga//./\\.}:aar:.*:\\(\\/[^ ]*\\.aar\\).*/\\1/p" "$DEPS_LIST" | head -1)
  [ -n "$aar" ] && aars+=("$aar=$lib")
done <<< "$LIBS"
[ ${#aars[@]} -gt 0 ] || exit 0
stamp=$( (echo "$abi ${aars[*]}"; cat "$SRC"/*.c "$SRC"/*.map) | md5sum | cut -c1-32)
[ "$(cat "$OUT/.android-host.stamp" 2>/dev/null)" = "$stamp" ] && exit 0
command -v cc >/dev/null || {
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq gcc libc6-dev >/dev/null
  fi
  command -v cc >/dev/null || { echo "native-host: no C compiler (apt-get install gcc)" >&2; exit 1; }
}
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT"
rm -f "$OUT"/{libc,libm,libdl,liblog,libjnigraphics,libyoga,libimagepipeline,libnative-filters}.so "$OUT/.android-host.stamp"
for a in "${aars[@]}"; do unzip -qoj "${a%=*}" "jni/$abi/${a#*=}" -d "$OUT"; done
CFLAGS="-O2 -fPIC -fno-builtin -shared"
VER="-Wl,--version-script=$SRC/libc.map"
cc $CFLAGS -Wl,-soname,libc.so  $VER -o "$OUT/libc.so"  "$SRC/bionic_libc.c" -ldl
cc $CFLAGS -Wl,-soname,libm.so  $VER -o "$OUT/libm.so"  "$SRC/bionic_libm.c" -ldl -Wl,--no-as-needed -lm
cc $CFLAGS -Wl,-soname,libdl.so $VER -o "$OUT/libdl.so" "$SRC/bionic_libdl.c" -ldl
cc -O2 -fPIC -shared -Wl,-soname,liblog.so -o "$OUT/liblog.so" "$SRC/android_log.c"
cc -O2 -fPIC -shared -Wl,-soname,libjnigraphics.so -I"$JDK/include" -I"$JDK/include/linux" \
  -o "$OUT/libjnigraphics.so" "$SRC/android_jnigraphics.c" -lpthread
echo "$stamp" > "$OUT/.android-host.stamp"
echo "native-host: $abi $(cd "$OUT" && ls *.so | tr '\n' ' ')in $OUT"
