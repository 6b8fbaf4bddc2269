#!/bin/bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, links the resources with
# Debian's aapt into R and target/resources.apk for Robolectric, and makes the key store and hosts file
# that point the site's host names at the stand-in in stubs/site.
set -e
t=$PWD/target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=; pkgs=
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
for a in $t/test-aars/*.aar; do
  unzip -p $a classes.jar > $t/aar/test.jar; unzip -qo $t/aar/test.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} \
  -J $t/generated-sources/r -F $t/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=net.lansavia.mobil\n' \
  $PWD/src/main/AndroidManifest.xml $t/resources.apk > $t/test-classes/com/android/tools/test_config.properties
echo '127.0.0.1 public-api.wordpress.com news.example localhost' > $t/hosts
[ -f $t/site.p12 ] || keytool -genkeypair -alias site -keyalg RSA -validity 3650 -dname CN=public-api.wordpress.com \
  -ext SAN=dns:public-api.wordpress.com,dns:news.example,dns:localhost \
  -keystore $t/site.p12 -storetype PKCS12 -storepass changeit -keypass changeit
