#!/usr/bin/env bash
# Builds JTarif and runs all tests: installs Xvfb if it is missing, brings up
# the PostgreSQL database (db/start.sh) and runs Maven under a virtual display.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v xvfb-run >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb >/dev/null
fi
bash db/start.sh
xvfb-run -a mvn -B test
