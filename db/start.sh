#!/usr/bin/env bash
# Brings up JTarif's PostgreSQL database: installs PostgreSQL from Debian's packages if it is
# missing, starts a server on localhost if none answers there, creates the role db2admin and
# the database tarifdb if they are missing, and loads db/tarifdb.sql (a fresh sample database).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v psql >/dev/null || ! ls /etc/postgresql/*/main >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
if ! pg_isready -q -h localhost -p 5432; then
  pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | sort -V | tail -n 1)" main start
  for i in $(seq 30); do pg_isready -q -h localhost -p 5432 && break; sleep 1; done
fi
su postgres -c "psql -q" <<'SQL'
SELECT 'CREATE ROLE db2admin LOGIN PASSWORD ''tarif''' WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'db2admin')\gexec
SELECT 'CREATE DATABASE tarifdb OWNER db2admin' WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = 'tarifdb')\gexec
SQL
PGPASSWORD=tarif psql -q -v ON_ERROR_STOP=1 -h localhost -U db2admin -d tarifdb -f tarifdb.sql
