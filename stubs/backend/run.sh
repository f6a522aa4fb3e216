#!/usr/bin/env bash
# Starts (or, with "stop", stops) the stand-in for the municipal PHP backend.
# Builds into target/stub-backend/ under the repository root: classes/, stub.p12 (server key),
# trust.p12 (its certificate, password "changeit", for -Djavax.net.ssl.trustStore), hosts (for
# -Djdk.net.hosts.file), pid and log. Starting again stops a running instance first, so each
# start begins from seed.json. Ports: STUB_HTTP_PORT (80), STUB_HTTPS_PORT (443).
set -euo pipefail

ROOT="$(cd "$(dirname "$0")/../.." && pwd)"
OUT="$ROOT/target/stub-backend"
PIDFILE="$OUT/pid"
HTTP_PORT="${STUB_HTTP_PORT:-80}"
HTTPS_PORT="${STUB_HTTPS_PORT:-443}"
PASS=changeit

stop() {
  if [ -f "$PIDFILE" ]; then
    pid="$(cat "$PIDFILE")"
    if kill -0 "$pid" 2>/dev/null; then
      kill "$pid"
      for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
      kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
      echo "stub backend stopped (pid $pid)"
    fi
    rm -f "$PIDFILE"
  fi
}

if [ "${1:-start}" = "stop" ]; then stop; exit 0; fi

stop
mkdir -p "$OUT/classes"
javac -nowarn -d "$OUT/classes" $(find "$ROOT/stubs/backend/src" -name '*.java')

kt() { keytool "$@" >>"$OUT/keytool.log" 2>&1 || { cat "$OUT/keytool.log" >&2; exit 1; }; }
if [ ! -f "$OUT/stub.p12" ]; then
  rm -f "$OUT/trust.p12"
  kt -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=civic-portal.example" -ext "SAN=dns:civic-portal.example,dns:portal.example,dns:municipal-api.example,dns:civic-desk.example,dns:complaints-portal.example,dns:civic-complaints.example,dns:localhost" \
    -keystore "$OUT/stub.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
fi
if [ ! -f "$OUT/trust.p12" ]; then
  kt -exportcert -alias stub -keystore "$OUT/stub.p12" -storetype PKCS12 -storepass "$PASS" -rfc -file "$OUT/stub.crt"
  kt -importcert -noprompt -alias stub -file "$OUT/stub.crt" -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass "$PASS"
fi

up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
for port in "$HTTP_PORT" "$HTTPS_PORT"; do
  if up "$port"; then echo "port $port is already in use (a stand-in started some other way?)" >&2; exit 1; fi
done

echo "127.0.0.1 municipal-api.example civic-desk.example complaints-portal.example civic-complaints.example civic-portal.example portal.example localhost" > "$OUT/hosts"

cd "$ROOT"
nohup java -cp "$OUT/classes" \
  -Dstub.http.port="$HTTP_PORT" -Dstub.https.port="$HTTPS_PORT" \
  -Dstub.keystore="$OUT/stub.p12" -Dstub.keystore.password="$PASS" \
  -Dstub.seed="$ROOT/stubs/backend/seed.json" \
  -Dstub.image.base="http://municipal-api.example$([ "$HTTP_PORT" = 80 ] || echo ":$HTTP_PORT")" \
  stub.backend.Main > "$OUT/log" 2>&1 < /dev/null &
echo $! > "$PIDFILE"

for _ in $(seq 1 100); do
  if ! kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
    echo "stub backend failed to start:" >&2; cat "$OUT/log" >&2; rm -f "$PIDFILE"; exit 1
  fi
  if grep -q "https on" "$OUT/log" && up "$HTTP_PORT" && up "$HTTPS_PORT"; then
    echo "stub backend running (pid $(cat "$PIDFILE")), http :$HTTP_PORT, https :$HTTPS_PORT, log $OUT/log"
    exit 0
  fi
  sleep 0.2
done
echo "stub backend did not open its ports in time" >&2; cat "$OUT/log" >&2; exit 1
