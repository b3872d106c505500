#!/usr/bin/env bash
# Stand-in for the Supabase server: builds stubs/target/stub.jar if needed and starts it in the
# background (pid in stubs/target/stub.pid, log in stubs/target/stub.log), waiting for GET /health.
#   stubs/run.sh        start (no-op if already answering)
#   stubs/run.sh stop   stop it
# Env: STUB_PORT (54321), STUB_ANON_KEY, STUB_JWT_SECRET, STUB_AUTOCONFIRM (false), STUB_DB_URL,
#      STUB_DB_USER, STUB_DB_PASSWORD, STUB_STORAGE_DIR (stubs/target/storage). Run setup-db.sh first.
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
target="$here/target"
pidfile="$target/stub.pid"
port="${STUB_PORT:-54321}"

if [ "${1:-start}" = "stop" ]; then
  if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
    kill "$(cat "$pidfile")"
    for i in $(seq 1 50); do kill -0 "$(cat "$pidfile")" 2>/dev/null || break; sleep 0.1; done
  fi
  rm -f "$pidfile"
  exit 0
fi

if curl -fsS "http://127.0.0.1:$port/health" >/dev/null 2>&1; then
  echo "stub: already running on port $port"; exit 0
fi
jar="$target/stub.jar"
mkdir -p "$target"
if [ ! -f "$jar" ] || [ -n "$(find "$here/src" "$here/pom.xml" -newer "$jar" -print -quit)" ]; then
  mvn -B -q -f "$here/pom.xml" package -DskipTests >"$target/build.log" 2>&1 || { cat "$target/build.log" >&2; exit 1; }
fi
export STUB_STORAGE_DIR="${STUB_STORAGE_DIR:-$target/storage}"
nohup java -jar "$jar" >"$target/stub.log" 2>&1 &
echo $! >"$pidfile"
for i in $(seq 1 100); do
  if curl -fsS "http://127.0.0.1:$port/health" >/dev/null 2>&1; then
    echo "stub: running on http://127.0.0.1:$port (pid $(cat "$pidfile"))"; exit 0
  fi
  kill -0 "$(cat "$pidfile")" 2>/dev/null || break
  sleep 0.2
done
echo "stub: failed to start; log follows" >&2
cat "$target/stub.log" >&2
exit 1
