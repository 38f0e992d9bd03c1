#!/usr/bin/env bash
# Starts on this machine what the tests need in place of the lab's servers:
#  - MariaDB, standing in for the UCSC, HGMD and sample-check MySQL servers, with the user of
#    src/main/resources/dgd.properties and the schemas of hg19, hgmd_pro and DGDSampleCheck;
#  - stubs/DasServer.java, standing in for the UCSC DAS server, serving FASTA_DIR
#    (default src/test/resources/das) on port 8765.
# It can run twice: what already runs is left running.
set -euo pipefail
cd "$(dirname "$0")/.."
settings=src/main/resources/dgd.properties
fasta_dir=${FASTA_DIR:-src/test/resources/das}
log_dir=${TMPDIR:-/tmp}

if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql /run/mysqld
	mariadbd --user=mysql >"$log_dir/dgd-mariadb.log" 2>&1 &
	for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi

for prefix in ucsc local sampleCheck sampleCheckLoad; do
	user=$(sed -n "s/^$prefix\.user=//p" "$settings")
	password=$(sed -n "s/^$prefix\.password=//p" "$settings")
	mariadb -e "CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
		GRANT ALL ON hg19.* TO '$user'@'localhost';
		GRANT ALL ON hgmd_pro.* TO '$user'@'localhost';
		GRANT ALL ON DGDSampleCheck.* TO '$user'@'localhost';"
done
for schema in stubs/hg19.sql stubs/hgmd_pro.sql src/main/resources/DGDSampleCheck.sql; do
	mariadb <"$schema"
done

if ! (exec 3<>/dev/tcp/localhost/8765) 2>/dev/null; then
	java stubs/DasServer.java 8765 "$fasta_dir" >"$log_dir/dgd-das.log" 2>&1 &
	for _ in $(seq 60); do (exec 3<>/dev/tcp/localhost/8765) 2>/dev/null && break; sleep 1; done
fi
echo "MariaDB and the DAS stand-in are running"
