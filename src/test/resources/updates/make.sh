#!/usr/bin/env bash
# Makes the update APKs the app-updates tests use (Debian's aapt, zipalign, apksigner; the JDK's
# keytool): package com.jaltezo.mobile above the installed versionCode 1, with native libraries.
#   update.apk     2 / 1.1.0, lib/x86_64 and lib/arm64-v8a, signed with app.p12 (app.der)
#   old.apk        1 / 1.0.0, otherwise the same
#   other-key.apk  as update.apk, signed with another key
#   mips.apk       as update.apk, with lib/mips only
set -euo pipefail
cd "$(dirname "$0")"
work=$(mktemp -d)
for name in app other; do
  [ -f "$name.p12" ] || keytool -genkeypair -keystore "$name.p12" -storetype PKCS12 -storepass picket \
    -alias app -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=Picket $name"
done
keytool -exportcert -keystore app.p12 -storepass picket -alias app -file app.der
apk() { # out code version key abis...
  local out=$1 code=$2 version=$3 key=$4; shift 4
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.jaltezo.mobile" android:versionCode="%s" android:versionName="%s"><application android:label="Picket" /></manifest>\n' \
    "$code" "$version" > "$work/AndroidManifest.xml"
  aapt package -f -M "$work/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk -F "$work/unsigned.apk"
  for abi in "$@"; do
    mkdir -p "$work/lib/$abi" && printf 'picket native library' > "$work/lib/$abi/libpicket.so"
    (cd "$work" && aapt add unsigned.apk "lib/$abi/libpicket.so" > /dev/null)
  done
  zipalign -f 4 "$work/unsigned.apk" "$work/aligned.apk"
  apksigner sign --ks "$key.p12" --ks-pass pass:picket --v4-signing-enabled false --out "$out" "$work/aligned.apk"
  rm -rf "$work/lib"
}
apk update.apk 2 1.1.0 app x86_64 arm64-v8a
apk old.apk 1 1.0.0 app x86_64 arm64-v8a
apk other-key.apk 2 1.1.0 other x86_64 arm64-v8a
apk mips.apk 2 1.1.0 app mips
rm -rf "$work"
