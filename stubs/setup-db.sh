#!/usr/bin/env bash
# Stand-in for the Supabase server: installs Debian's PostgreSQL if missing, starts its cluster and
# (re)creates a FRESH database `onecareer` from stubs/schema.sql then stubs/sql/*.sql (name order).
# Idempotent; run as root. Env: STUB_DB_NAME (onecareer), STUB_DB_PASSWORD (oc-local-db-pass) for the
# server's login role `authenticator` (made in schema.sql), STUB_PG_PORT (5432).
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
db="${STUB_DB_NAME:-onecareer}"
user=authenticator
pass="${STUB_DB_PASSWORD:-oc-local-db-pass}"
port="${STUB_PG_PORT:-5432}"

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq postgresql >/dev/null
fi
ver="$(ls /usr/lib/postgresql | sort -V | tail -1)"
if ! pg_lsclusters -h | awk -v v="$ver" '$1==v && $2=="main"' | grep -q .; then
  pg_createcluster "$ver" main --port "$port" >/dev/null
fi
if ! pg_lsclusters -h | awk -v v="$ver" '$1==v && $2=="main" && $4=="online"' | grep -q .; then
  pg_ctlcluster "$ver" main start
fi
for i in $(seq 1 30); do
  su postgres -c "psql -p $port -qAtc 'select 1'" >/dev/null 2>&1 && break
  sleep 1
done

psql_su() { su postgres -c "PGOPTIONS='--client-min-messages=warning' psql -p $port -v ON_ERROR_STOP=1 -q $*"; }
psql_su "-c \"alter user postgres with password 'postgres'\""
psql_su "-c 'drop database if exists $db with (force)'"
psql_su "-c 'create database $db'"
psql_su "-d $db -f '$here/schema.sql'" >/dev/null
for f in "$here"/sql/*.sql; do
  [ -e "$f" ] || continue
  psql_su "-d $db -f '$f'" >/dev/null
done
# Stored files belong to the database just dropped.
rm -rf "${STUB_STORAGE_DIR:-$here/target/storage}"
# The server's login role (created non-superuser in schema.sql) gets its password here.
su postgres -c "PGOPTIONS='--client-min-messages=warning' psql -p $port -v ON_ERROR_STOP=1 -q -d $db -v u=$user -v p=$pass" <<'SQL'
alter role :"u" with login password :'p';
SQL
echo "setup-db: PostgreSQL $ver on port $port, database $db ready (login $user)"
