#!/usr/bin/env bash
# Starts the program on this machine: mosquitto on a free 127.0.0.1 port, then MainApplication and
# MainActivity under Robolectric with the stand-ins, and runs the steps given (see the README,
# "Starting the program").
#   ./run.sh [--build] [STEP...]      e.g.  ./run.sh wait:6000 '메뉴 10' 'say:화장실 어디야' wait:5000
set -euo pipefail
ROOT=$(cd "$(dirname "$0")" && pwd)
APP=$ROOT/app
OUT=${START_OUT:-$ROOT/app/target/start}

# build once (or again with --build): the test class path holds the driver and the stand-ins
if [ "${1:-}" = "--build" ] || [ ! -f "$APP/target/test-classpath.txt" ] || [ ! -d "$APP/target/test-classes" ]; then
  [ "${1:-}" = "--build" ] && shift
  (cd "$ROOT" && mvn -q test-compile)
fi

# the MQTT broker: mosquitto on a free port of 127.0.0.1
MOSQUITTO=$(command -v mosquitto || echo /usr/sbin/mosquitto)
free() { ! (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
port=$(( 20000 + RANDOM % 20000 )); while ! free $port; do port=$(( port + 1 )); done
conf=$(mktemp --suffix=.conf)
printf 'listener %s 127.0.0.1\nallow_anonymous true\n' "$port" > "$conf"
"$MOSQUITTO" -c "$conf" > "$conf.log" 2>&1 &
broker=$!
trap 'kill $broker 2>/dev/null; wait $broker 2>/dev/null; rm -f "$conf" "$conf.log"' EXIT
for _ in $(seq 100); do free $port || break; kill -0 $broker 2>/dev/null || { cat "$conf.log" >&2; exit 1; }; sleep 0.1; done
echo "MQTT broker: mosquitto on 127.0.0.1:$port  (the control server: mosquitto_pub -h 127.0.0.1 -p $port -t TOPIC -m PAYLOAD)"

# the app writes some files (screenshots for the control server, crash logs) to its data folder by
# its literal device path
mkdir -p /data/data/com.lge.support.fifth.application/files 2>/dev/null || echo "note: /data/data/com.lge.support.fifth.application/files can't be made here; the app's writes there fail" >&2

mkdir -p "$OUT" && rm -f "$OUT"/*.png
echo "screenshots: $OUT"
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false \
  -Dmqtt.host=127.0.0.1 -Dmqtt.port=$port -Dstart.out="$OUT" ${START_JAVA_OPTS:-} \
  -cp "$APP/target/test-classes:$APP/target/classes:$(cat "$APP/target/test-classpath.txt")" \
  com.lge.support.fifth.application.start.AppLauncher "$@"
