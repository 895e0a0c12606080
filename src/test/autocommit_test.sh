#!/bin/bash
# Job test: runs AutoCommit through stubs/start under faketime just before a half hour and
# an hour, in a new Git repository, and checks the Commit line and the commit it makes.
start="$(cd "$(dirname "$0")/../.." && pwd)/stubs/start"
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
mkdir "$work/repository" && cd "$work/repository" && git init -q && git config user.name Test && git config user.email test@example.com
passed=0 failed=0
check()
{
	if eval "$2"; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAIL: $1"; fi
}
run()
{
	TZ=America/Denver timeout 6 faketime -f "@$1" "$start" > "$work/output.log"
	sleep 1
}

for i in $(seq 300); do echo "$i" > "file$i"; done
run '2026-12-18 13:29:58'
check 'prints the 1:30 pm Commit line' 'grep -qx "Commit: 12/18/2026 @ 1:30 pm" "$work/output.log"'
check 'one commit with the 1:30 pm stamp' '[ "$(git log --format=%s 2>/dev/null)" = "12/18/2026 @ 1:30 pm" ]'
check 'the commit holds all 300 files' '[ "$(git ls-tree --name-only HEAD 2>/dev/null | grep -c "^file")" = 300 ]'

echo changed >> file1
run '2027-01-04 23:59:58'
check 'prints the 12:00 am Commit line' 'grep -qx "Commit: 1/05/2027 @ 12:00 am" "$work/output.log"'
check 'a second commit with the 12:00 am stamp' '[ "$(git log --format=%s 2>/dev/null | head -1)" = "1/05/2027 @ 12:00 am" ] && [ "$(git rev-list --count HEAD)" = 2 ]'
check 'that commit holds the change' '[ "$(git diff --name-only HEAD~1 HEAD 2>/dev/null)" = file1 ]'

echo "$passed passed, $failed failed"
[ "$failed" = 0 ]
