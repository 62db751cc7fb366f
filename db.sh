#!/usr/bin/env bash
# Starts the MariaDB server that the tests and the program use: 127.0.0.1:3399, data under
# target/mariadb, lower_case_table_names=1. The first start creates the skullink database from
# schema.sql. Nothing is done when the server already answers.
set -e
cd "$(dirname "$0")"
dir=$PWD/target/mariadb
sock=$dir/mysqld.sock
if mariadb-admin --socket="$sock" -uroot ping >/dev/null 2>&1; then exit 0; fi
asroot=()
if [ "$(id -u)" = 0 ]; then asroot=(--user=root); fi
opts=(--no-defaults "${asroot[@]}" --datadir="$dir/data" --lower-case-table-names=1)
fresh=0
if [ ! -d "$dir/data" ]; then
    mkdir -p "$dir"
    mariadb-install-db "${opts[@]}" --auth-root-authentication-method=normal >"$dir/install.log" 2>&1
    fresh=1
fi
nohup mariadbd "${opts[@]}" --socket="$sock" --port=3399 --bind-address=127.0.0.1 \
    --pid-file="$dir/mariadb.pid" --log-error="$dir/error.log" >/dev/null 2>&1 &
for _ in $(seq 60); do
    mariadb-admin --socket="$sock" -uroot ping >/dev/null 2>&1 && break
    sleep 1
done
if [ $fresh = 1 ]; then
    mariadb --socket="$sock" -uroot -e "CREATE DATABASE skullink"
    mariadb --socket="$sock" -uroot skullink < schema.sql
fi
mariadb --socket="$sock" -uroot -e "SELECT @@port, @@lower_case_table_names"
