#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) before any compiler.
# Mirrors every .kt/.java file under src/main/java, except those named in
# sources-left-out.txt, into target/sources (as symbolic links): the folder that
# kotlinc and javac compile. Paths in the list are relative to src/main/java;
# blank lines and lines starting with '#' are ignored.
# Inputs (environment): BASEDIR, BUILD_DIR.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}"
SRC=$BASEDIR/src/main/java; OUT=$BUILD_DIR/sources; LIST=$BASEDIR/sources-left-out.txt
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$SRC"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort > "$BUILD_DIR/sources-all.txt"
{ [ -f "$LIST" ] && sed -e 's/[[:space:]]*#.*//' -e '/^[[:space:]]*$/d' "$LIST" || true; } | sort -u > "$BUILD_DIR/sources-left-out.txt"
missing=$(comm -13 "$BUILD_DIR/sources-all.txt" "$BUILD_DIR/sources-left-out.txt" | head -5)
[ -z "$missing" ] || echo "select-sources: WARNING: listed but not found: $missing" >&2
comm -23 "$BUILD_DIR/sources-all.txt" "$BUILD_DIR/sources-left-out.txt" > "$BUILD_DIR/sources-built.txt"
while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$SRC/$f" "$OUT/$f"
done < "$BUILD_DIR/sources-built.txt"
echo "select-sources: $(wc -l < "$BUILD_DIR/sources-built.txt") of $(wc -l < "$BUILD_DIR/sources-all.txt") source files in the build"
