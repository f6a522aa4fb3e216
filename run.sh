#!/usr/bin/env bash
# ./run.sh test  : builds the app and runs the Robolectric tests against the stand-in backend.
# ./run.sh start : starts the stand-in backend and launches the manifest's launcher activity under
#                  Robolectric, printing what the screen shows.
set -euo pipefail
cd "$(dirname "$0")"
bash stubs/backend/run.sh
trap 'bash stubs/backend/run.sh stop' EXIT
case "${1:-test}" in
  test)  mvn -B test ;;
  start) mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false \
           | grep -o 'SCREEN|.*' | cut -c9- ;;
  *) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
