#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven fetched into target/aars, puts their
# classes on the class path, compiles the app's res with theirs through Debian's aapt into R and a
# resource package, and writes what Robolectric and the server stand-in read in the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, class directory
  local d=$t/aar/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

res=() packages=()
for aar in "$t"/aars/*.aar; do
  unpack "$aar" "$t/classes"
  d=$t/aar/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then
    # aapt reads less than aapt2: ids declared as <id>, a format on a framework attr, @id/ before its +id.
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' \
      -e 's/(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"/\1/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes"; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.callavia.android
PROPS

# The server stand-in's TLS key, which the test JVM also trusts (pom.xml's argLine).
[ -f "$t/stub-tls.p12" ] || keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 \
  -alias stub -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
  -storetype PKCS12 -keystore "$t/stub-tls.p12" -storepass stubpass -keypass stubpass
