#!/bin/bash
# Trial compile of every source with no excludes, into its own folder (default target/trial):
#   build/trial.sh [OUT]
# Runs aapt for a fresh R, compiles, and writes OUT/trial.log (all errors) and
# OUT/trial-files.txt (error count per file). Needs one `mvn -B generate-sources` first.
cd "$(dirname "$0")/.."
OUT=${1:-target/trial}
mkdir -p "$OUT"
python3 build/prepare.py . target --only-r "$OUT" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }
find src/main/java stubs/src/main/java "$OUT/r" -name '*.java' > "$OUT/all-sources.txt"
rm -rf "$OUT/classes"; mkdir -p "$OUT/classes"
javac -nowarn -encoding UTF-8 --release 8 -Xmaxerrs 100000 -proc:none -d "$OUT/classes" \
  -cp "target/aar-classes:$(cat target/cp.txt)" @"$OUT/all-sources.txt" > "$OUT/trial.log" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' "$OUT/trial.log" | sed 's/:[0-9]*: error.*//' | sort | uniq -c | sort -rn > "$OUT/trial-files.txt"
echo "errors: $(grep -c ': error:' "$OUT/trial.log")  files with errors: $(wc -l < "$OUT/trial-files.txt")"
