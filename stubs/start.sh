#!/usr/bin/env bash
# Starts the program under Robolectric, with the login and game server stand-ins on loopback.
# Usage: stubs/start.sh [scenario file ...] < input    (input: tap X Y, down/move/up X Y,
# key CODE, wait MS, top, dump; one a line). stubs/scenarios/world.txt is always read first.
# The stand-ins' settings (standin.zones, standin.updates, ucgamesdk.account; see README) are
# system properties, given in JAVA_TOOL_OPTIONS.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B --no-transfer-progress test-compile dependency:build-classpath \
	-Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2 < /dev/null
scenarios=stubs/scenarios/world.txt
for f in "$@"; do scenarios="$scenarios,$f"; done
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
	-Dstandin.scenario="$scenarios" \
	-cp "target/test-classes:target/classes:target/aar/classes.jar:$(cat target/classpath.txt)" \
	com.ralbero.standin.Launcher
