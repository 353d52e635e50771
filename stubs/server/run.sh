#!/usr/bin/env bash
# Starts the stand-in trading server (stubs/server, not part of the app) on loopback.
# Compiles the build (the app module builds stubs/server/java with the project's protocol classes),
# then runs stubs.server.StandInServer with the module's class path. Arguments go to the server:
#   --port N (default 8441, 0 = any free port)  --balancer-port N (default 8440, -1 = none)
#   --seed FILE (default stubs/server/seed.json)  --tick-ms N (default 1000)
#   --https-port N (default 8439, -1 = none): the balancer and news over HTTPS as well. Each start makes
#   a new self-signed certificate for IP 127.0.0.1 with the JDK's keytool in app/target/stand-in-tls:
#   server.p12 (the server's key) and trust.p12 (password standin), the trust store a StartApp run is
#   given as -Djavax.net.ssl.trustStore (the app's balancer lookup is TLS only).
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -o -q compile dependency:build-classpath -Dmdep.outputFile=target/server-classpath.txt -Dmdep.includeScope=compile
tls=app/target/stand-in-tls
rm -rf "$tls" && mkdir -p "$tls"
keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 30 -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1 \
    -storetype PKCS12 -keystore "$tls/server.p12" -storepass standin -keypass standin 2>/dev/null
keytool -exportcert -rfc -alias stand-in -keystore "$tls/server.p12" -storepass standin -file "$tls/server.crt" 2>/dev/null
keytool -importcert -noprompt -alias stand-in -file "$tls/server.crt" -storetype PKCS12 -keystore "$tls/trust.p12" -storepass standin >/dev/null 2>&1
exec java -cp "app/target/classes:$(cat app/target/server-classpath.txt)" stubs.server.StandInServer --keystore "$tls/server.p12" --keystore-password standin "$@"
