#!/usr/bin/env bash
# Compile every file of src/main/java (and stubs/), whatever excluded-sources.txt says, and print the
# number of compiler errors per file: kotlinc first (it reads the .java files as sources), then javac
# on the .java files against kotlinc's classes. While any Kotlin file has errors kotlinc writes no
# classes, so javac then also counts every use of a Kotlin class as an error.
# Output in target/report/: kotlinc.log, javac.log, per-file.txt ("errors path", most first).
#
# --fit: then drop the files with errors and compile the rest again, until what is left compiles;
#        the dropped files (what excluded-sources.txt should hold) go to target/report/excluded.txt.
# The files of tools/left-out.txt (they stay out by design) take no part and stay on the excluded list.
# Usage: tools/compile-report.sh [--fit]     (run from anywhere; builds the class path with Maven)
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
R=$BASE/target/report
mkdir -p "$R"
cd "$BASE"
# AAR classes, R classes and the unfiltered source copy (target/src-main), then the class paths
mvn -q -B generate-sources dependency:build-classpath -Dexcluded.list=/dev/null -DincludeScope=compile \
  -Dmdep.outputFile="$R/app.cp" >/dev/null
mvn -q -B -f tools/kotlinc-pom.xml dependency:build-classpath -Dmdep.outputFile="$R/kotlinc.cp" >/dev/null
CP=$BASE/target/classes:$(tr ':' '\n' < "$R/app.cp" | grep '\.jar$' | paste -sd:)
ALL=$BASE/target/src-main

# the first commit's files (paths under src/main/java) that take part in this round
# (less the files that stay out by design, tools/left-out.txt: the README says why)
(cd src/main/java && find . -type f -name '*.[jk]*' | sed 's|^\./||' | sort | grep -vxF -f "$BASE/tools/left-out.txt") > "$R/in.txt"
cp tools/left-out.txt "$R/excluded.txt"

compile() { # compile the files in in.txt (+ R classes and stubs/); errors per file -> $R/errors.txt
  rm -rf "$R/src" "$R/kout" "$R/jout"; mkdir -p "$R/src" "$R/kout" "$R/jout"
  (cd "$ALL" && { find . -type f | sed 's|^\./||' | grep -vxF -f <(cd "$BASE/src/main/java" && find . -type f | sed 's|^\./||'); cat "$R/in.txt"; } \
    | tar -cf - -T -) | tar -C "$R/src" -xf -
  cd "$R"   # both compilers then name the files src/<path>
  java -Xmx3g -cp "$(cat "$R/kotlinc.cp")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
    -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:ignore -cp "$CP" -d kout src > kotlinc.log 2>&1 || true
  find src -name '*.java' > java-files.txt
  javac -d jout -cp "kout:$CP" -proc:none -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 \
    -XDshould-stop.ifError=FLOW @java-files.txt > javac.log 2>&1 || true
  cat kotlinc.log javac.log | sed -n 's|^src/\([^:]*\):[0-9]*:.*error: .*|\1|p' | sort | uniq -c | sort -rn > errors.txt
  cd "$BASE"
}

compile
cp "$R/errors.txt" "$R/per-file.txt"
echo "errors per file (kotlinc, then javac), most first: $R/per-file.txt"
awk '{n += $1; f++} END {printf "%d errors in %d files\n", n, f}' "$R/per-file.txt"

if [ "${1:-}" = --fit ]; then
  # Kotlin errors first: while kotlinc fails, javac's errors say nothing about the Java files themselves
  while [ -s "$R/errors.txt" ]; do
    if grep -q ': error: ' "$R/kotlinc.log"; then
      sed -n 's|^src/\([^:]*\):[0-9]*:[0-9]*: error: .*|\1|p' "$R/kotlinc.log" | sort -u > "$R/drop.txt"
    else
      awk '{print $2}' "$R/errors.txt" > "$R/drop.txt"
    fi
    grep -xF -f "$R/in.txt" "$R/drop.txt" > "$R/drop.new" || { echo "fit: errors only outside src/main/java"; break; }
    mv "$R/drop.new" "$R/drop.txt"
    cat "$R/drop.txt" >> "$R/excluded.txt"
    grep -vxF -f "$R/drop.txt" "$R/in.txt" > "$R/in.new" || true
    mv "$R/in.new" "$R/in.txt"
    echo "fit: dropped $(wc -l < "$R/drop.txt"), $(wc -l < "$R/in.txt") left"
    compile
  done
  sort -o "$R/excluded.txt" "$R/excluded.txt"
  echo "fit: $(wc -l < "$R/in.txt") files compile; the $(wc -l < "$R/excluded.txt") others: $R/excluded.txt"
fi
