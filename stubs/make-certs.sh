#!/bin/sh
# Stub server standing in for the photo service: remakes its TLS material (self-signed cert for the four host names).
# server/server.p12: the stub server's key store; trust.p12: the tests' trust store (both password changeit);
# ../src/main/res/raw/acra_config: the crash sender's PKCS12 trust store (password PASSWORD_PLACEHOLDER).
set -e
cd "$(dirname "$0")"
rm -f server/server.p12 trust.p12 ../src/main/res/raw/acra_config server.crt
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.photo-service.example \
  -ext SAN=dns:api.photo-service.example,dns:api-ws.service.example,dns:crash-reports.example,dns:graph.facebook.com \
  -storetype PKCS12 -keystore server/server.p12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias server -keystore server/server.p12 -storepass changeit -file server.crt
keytool -importcert -noprompt -alias server -file server.crt -storetype PKCS12 -keystore trust.p12 -storepass changeit
keytool -importcert -noprompt -alias server -file server.crt -storetype PKCS12 -keystore ../src/main/res/raw/acra_config \
  -storepass PASSWORD_PLACEHOLDER
rm -f server.crt
