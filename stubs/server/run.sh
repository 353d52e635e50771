#!/usr/bin/env bash
# Starts the stand-in trading server (stubs/server, not part of the app) on loopback.
# Compiles the libs and app modules (the app builds stubs/server/java with the project's protocol
# classes), then runs stubs.server.StandInServer with the module's class path. Arguments go to the server:
#   --port N (default 8441, 0 = any free port)  --balancer-port N (default 8440, -1 = none)
#   --seed FILE (default stubs/server/seed.json)  --tick-ms N (default 1000)
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -o -q -pl app -am compile dependency:build-classpath -Dmdep.outputFile=target/server-classpath.txt -Dmdep.includeScope=compile
exec java -cp "app/target/classes:$(cat app/target/server-classpath.txt)" stubs.server.StandInServer "$@"
