#!/usr/bin/env bash
# Starts the stand-in backend server in the background unless it already answers.
# Usage: bash stubs/server/start.sh [port]   (or PORT=...; default 8765)
# The server exits by itself after 15 idle minutes (IDLE_MINUTES). Log: /tmp/stand-in-server-<port>.log
set -euo pipefail

cd "$(dirname "$0")"
PORT="${1:-${PORT:-8765}}"
URL="http://localhost:${PORT}/api/util/getdate"
LOG="/tmp/stand-in-server-${PORT}.log"

answers() {
  curl -sf -o /dev/null --max-time 2 "$URL"
}

if answers; then
  exit 0
fi

if [ ! -d node_modules ]; then
  npm ci --silent --no-audit --no-fund >/dev/null
fi

nohup node server.js "$PORT" >>"$LOG" 2>&1 </dev/null &

for _ in $(seq 1 60); do
  if answers; then
    exit 0
  fi
  sleep 0.5
done

echo "stand-in server did not answer on port ${PORT}; see ${LOG}" >&2
exit 1
