#!/usr/bin/env bash
# Compiles the whole tree, the files on left-out.txt included (but those left out for good), and prints the error count per file
# (paths under src/main/java) and in all. Kotlin's errors come from the Maven build; the Java files
# are then compiled by javac against the libraries and the Kotlin classes of the normal build.
# Usage: tools/whole-tree.sh [build-dir]   (default target-whole; several can run side by side)
set -u
cd "$(dirname "$0")/.."
dir=$(realpath -m "${1:-target-whole}")
mkdir -p "$dir"
# Only the files left out for good (twins, library copies: a written reason) stay out here.
grep -v '# \([0-9]* errors of its own\|depends on files still left out\)' left-out.txt > "$dir/for-good.txt"
mvn -B -o compile -DbuildDir="$dir" -DleftOut="$dir/for-good.txt" -DaaptLenient=true > "$dir/whole.log" 2>&1 \
  || mvn -B compile -DbuildDir="$dir" -DleftOut="$dir/for-good.txt" -DaaptLenient=true > "$dir/whole.log" 2>&1
# Maven prints each Kotlin message twice (as it goes and in the summary): count each once.
grep '^\[ERROR\] file://' "$dir/whole.log" | sort -u | grep -o '^\[ERROR\] file://[^ ]*' | sed 's|^\[ERROR\] file://||' > "$dir/errors.txt"
grep -o '^\[ERROR\] /[^ ]*\.java:\[' "$dir/whole.log" | sed 's|^\[ERROR\] ||' >> "$dir/errors.txt"
# When Kotlin fails, Maven never runs javac: compile the Java files here to count their errors.
if grep -q 'kotlin-maven-plugin:[^ ]*:compile (compile)' "$dir/whole.log" && ! grep -q 'BUILD SUCCESS' "$dir/whole.log"; then
  find "$dir/src-in" -name '*.java' > "$dir/java-files.txt"
  javac -nowarn -proc:none -Xmaxerrs 100000 -d "$dir/javac-out" \
    -cp "$dir/classes:target/classes:$(cat "$dir/classpath.txt")" \
    -sourcepath "$dir/src-in:$dir/generated-sources/r:stubs" @"$dir/java-files.txt" 2>&1 \
    | grep -o '^/[^ ]*\.java:[0-9]*: error' >> "$dir/errors.txt"
fi
grep -q 'BUILD FAILURE' "$dir/whole.log" && [ ! -s "$dir/errors.txt" ] && { grep -v '^\(\[INFO\]\|    at \)' "$dir/whole.log" | head -30; exit 1; }
grep -h 'aapt failed' "$dir/whole.log"
sed -e "s|^$dir/src-in/||" -e 's|:.*||' "$dir/errors.txt" | sort | uniq -c | sort -rn
echo "total errors: $(wc -l < "$dir/errors.txt") in $(sed -e 's|:.*||' "$dir/errors.txt" | sort -u | wc -l) files"
