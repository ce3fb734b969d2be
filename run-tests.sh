#!/usr/bin/env bash
# Builds the workbench and runs its tests under Xvfb against a throwaway PostgreSQL cluster on
# loopback, loaded with schema.sql. Installs xvfb and postgresql when they are missing. Run as root.
set -eu
cd "$(dirname "$0")"
need=""
command -v xvfb-run >/dev/null || need="$need xvfb xauth"
ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1 || need="$need postgresql"
if [ -n "$need" ]; then apt-get update -qq && apt-get install -y -qq $need; fi
PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
PGPORT=54329
DATA=$(mktemp -d)
CFG=/usr/NGLWorkBenchFiles/config.properties
mkdir -p /usr/NGLWorkBenchFiles
[ ! -f $CFG ] || cp $CFG $CFG.before-tests
cleanup() {
  runuser -u postgres -- "$PGBIN/pg_ctl" -D "$DATA" -m immediate stop >/dev/null 2>&1 || true
  rm -rf "$DATA"
  if [ -f $CFG.before-tests ]; then mv $CFG.before-tests $CFG; else rm -f $CFG; fi
}
trap cleanup EXIT
chown postgres "$DATA"
runuser -u postgres -- "$PGBIN/initdb" -D "$DATA" -A trust -U postgres >/dev/null
runuser -u postgres -- "$PGBIN/pg_ctl" -D "$DATA" -l "$DATA/log" -w \
  -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $DATA" start >/dev/null
psql -h 127.0.0.1 -p $PGPORT -U postgres -q -c "CREATE DATABASE library"
psql -h 127.0.0.1 -p $PGPORT -U postgres -d library -q -v ON_ERROR_STOP=1 -f schema.sql
sed "s#localhost:5432#127.0.0.1:$PGPORT#" config.properties > $CFG
xvfb-run -a mvn -B test
