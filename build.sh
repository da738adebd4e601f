set -e
apt-get update; apt-get install -y aapt ivy
npm ci
mkdir -p build
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -cachepath build/path
for a in $(grep -o '[^:]*\.aar' build/path); do unzip -qo $a -d build/${a##*/}; done
sed -i 's/<id /<item type="id" /' build/*/res/values*/*.xml
C=node_modules/@capacitor/android/capacitor/src/main
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $(printf -- '-S %s ' build/*/res) \
  -A src/main/assets -A $C/assets -I $(grep -o '[^:]*android-all[^:]*' build/path) -J build -F build/app.ap_ \
  --custom-package com.getcapacitor.android --extra-packages $(grep -hoP '(?<=package=")[^"]*' build/*/AndroidManifest.xml | paste -sd:)
CP=build:src/test/resources:$(<build/path):$(ls build/*/classes.jar build/*/libs/*.jar | paste -sd:)
javac -encoding utf8 -d build -cp $CP $(find src $C/java build -name '*.java')
java -cp $CP org.junit.runner.JUnitCore app.jalteno.mobile.MainActivityTest
