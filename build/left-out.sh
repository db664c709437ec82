#!/usr/bin/env bash
# Rewrites the pom's list of left-out files (the staged build) from what compiles now:
# runs ../shared/compile-subset.sh over src/main/java, stubs/ and the generated R, after
# `mvn generate-sources`. A file of stubs/ that does not compile is listed by its path under stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
cpf=$(mktemp); mvn -B -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$cpf" >/dev/null
cp=$(tr ':' '\n' < "$cpf" | grep -v '\.aar$' | paste -sd:)
# the Kotlin classes, which javac sees on its class path
kt=$(mktemp -d); stamp=$(mktemp); sleep 1
mvn -B -q process-sources kotlin:compile@kotlin-compile >/dev/null
(cd target/classes && find . -name '*.class' -newer "$stamp" -exec cp --parents {} "$kt" \;)
list=$(mktemp)
{ find src/main/java -name '*.java'; [ -d stubs ] && find stubs -name '*.java'; find target/generated-sources/r -name '*.java'; } > "$list"
out=$(../shared/compile-subset.sh "$cp:target/libclasses:$kt" "$list")
ex=$(echo "$out" | { grep -E '^(src/main/java|stubs)/' || true; } | sed -E 's#^(src/main/java|stubs)/##; s|.*|            <exclude>&</exclude>|')
python3 - "$ex" <<'PY'
import re, sys
p = open('pom.xml').read()
p = re.sub(r'(<!--LEFT-OUT-BEGIN-->\n).*?(<!--LEFT-OUT-END-->)', lambda m: m.group(1) + (sys.argv[1] + '\n' if sys.argv[1] else '') + m.group(2), p, flags=re.S)
open('pom.xml', 'w').write(p)
PY
echo "left out: $(echo "$ex" | grep -c exclude || true)"
