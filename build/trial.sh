#!/bin/bash
# Trial compile of every source (no excludes): prints errors per file to target/trial.log
cd "$(dirname "$0")/.."
find src/main/java stubs/src/main/java target/generated-sources/r -name '*.java' > target/all-sources.txt
rm -rf target/trial-classes; mkdir -p target/trial-classes
javac -nowarn -encoding UTF-8 --release 8 -Xmaxerrs 100000 -proc:none -d target/trial-classes \
  -cp "target/classes:$(cat target/cp.txt)" @target/all-sources.txt > target/trial.log 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' target/trial.log | sed 's/:[0-9]*: error.*//' | sort | uniq -c | sort -rn > target/trial-files.txt
echo "errors: $(grep -c ': error:' target/trial.log)  files with errors: $(wc -l < target/trial-files.txt)"
