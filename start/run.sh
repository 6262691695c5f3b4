#!/usr/bin/env bash
# Starts the app under Robolectric (see README): builds it, then runs the start on the test class
# path. Usage: bash start/run.sh [window.png] < calls.txt
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=NATIVE \
  --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
  com.jaltezo.mobile.start.Start "${1:-target/window.png}"
