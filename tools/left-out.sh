#!/usr/bin/env bash
# Recomputes left-out.txt: the first commit's files that don't compile yet. Starts from the Kotlin
# files with errors in the whole-tree command's last run (tools/whole-tree.sh, in target-whole;
# its Java counts lack the Kotlin classes, so Java files are judged by the builds here), then
# compiles the rest and leaves out each file that still fails (mostly: it names a left-out file),
# until the build compiles, tests included ("test/..." names a test under src/test/java whose
# subject is still left out). A reason already written for a file is kept.
set -u
cd "$(dirname "$0")/.."
dir=$(realpath -m target-leftout)
declare -A why out
while IFS= read -r line; do
  case "$line" in ''|'#'*) continue ;; esac
  f=${line%%[[:space:]]*}; r=${line#"$f"}; r=${r#*# }
  # A written reason (a twin, a library copy) keeps the file out for good.
  case "$r" in *"errors of its own"*|"depends on files still left out"|"$line") ;; *) why[$f]=$r; out[$f]=$r ;; esac
done < left-out.txt
while read -r n f; do out[$f]="$n errors of its own in the whole tree"; done \
  < <(sed -e "s|^$(realpath -m target-whole)/src-in/||" -e 's|:.*||' target-whole/errors.txt | grep '\.kt$' | sort | uniq -c)
write() {
  { sed -n '/^#/p' left-out.txt
    for f in $(printf '%s\n' "${!out[@]}" | sort); do echo "$f  # ${why[$f]:-${out[$f]}}"; done
  } > left-out.txt.new && mv left-out.txt.new left-out.txt
}
for round in $(seq 1 30); do
  write
  mvn -B -o test-compile -DbuildDir="$dir" > "$dir.log" 2>&1 && { echo "compiles after $round rounds: ${#out[@]} files left out"; exit 0; }
  added=0
  for f in $( { grep -o '^\[ERROR\] file://[^ :]*' "$dir.log" | sed 's|^\[ERROR\] file://||'
                grep -o '^\[ERROR\] /[^ :]*\.java' "$dir.log" | sed 's|^\[ERROR\] ||'; } | sed -e "s|^$dir/src-in/||" -e "s|^$dir/test-src-in/|test/|" | sort -u); do
    case "$f" in /*) echo "error outside src/main/java: $f"; continue ;; esac
    [ -z "${out[$f]:-}" ] && { out[$f]="depends on files still left out"; added=$((added + 1)); }
  done
  [ $added -eq 0 ] && { grep -v '^\(\[INFO\]\|    at \)' "$dir.log" | head -40; echo "no file to leave out, the build still fails"; exit 1; }
  echo "round $round: $added more left out"
done
