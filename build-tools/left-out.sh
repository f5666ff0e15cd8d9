#!/usr/bin/env bash
# Remakes build-tools/excluded-sources.txt, the build's list of sources left out: compiles, adds every
# file with an error to build-tools/excluded-seed.txt, closes the list over the files' users
# (build-tools/exclude.py), and again, until the rest compiles. Take a file off the seed list to try it.
set -euo pipefail
cd "$(dirname "$0")/.."
touch build-tools/excluded-seed.txt
mvn -q -B clean generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile
aall=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar)
echo "$(cat target/classpath.txt):$aall" > target/classpath.txt
python3 build-tools/index_classpath.py target/classpath.txt target/classpath-classes.txt target/classes
for i in $(seq 1 "${ROUNDS:-40}"); do
  python3 build-tools/exclude.py .
  if mvn -q -B -o compile > target/left-out-compile.log 2>&1; then echo "round $i: the rest compiles"; exit 0; fi
  new=$(grep -oE "included-sources/[^:]+\.(kt|java)" target/left-out-compile.log | sed 's#included-sources/##' | sort -u)
  if [ -z "$new" ]; then echo "round $i: failed with no file named"; tail -40 target/left-out-compile.log; exit 1; fi
  echo "round $i: $(echo "$new" | wc -l) files with errors"
  echo "$new" >> build-tools/excluded-seed.txt; sort -u -o build-tools/excluded-seed.txt build-tools/excluded-seed.txt
done
exit 1
