#!/usr/bin/env bash
# The app's start: builds it, serves the notices of stubs/notice/notices on 127.0.0.1:$PORT (8410 unless
# set), then starts the app on Robolectric with its notice server setting pointing there.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8410}
mvn -B -q test-compile
java -cp target/classes notice.NoticeServer "$port" stubs/notice/notices &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dnotice.server="http://127.0.0.1:$port"
