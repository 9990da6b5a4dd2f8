#!/bin/bash
# Starts the program on the regatta file given, or on a copy of the sample (saving leaves it as it is).
set -e
cd "$(dirname "$0")"
[ -d target/app ] || mvn -B -q package -DskipTests
file=${1:-target/sample.regatta}
[ -e "$file" ] || cp app/sample.regatta "$file"
exec java -jar target/app/plugins/org.eclipse.equinox.launcher.jar -configuration target/app/configuration \
	-data target/workspace -consoleLog "$file"
