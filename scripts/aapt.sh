#!/usr/bin/env bash
# Compiles the app's and the AndroidX libraries' resources, with the tests' own from src/test/res,
# by Debian's aapt into target/resources.ap_, generates their R classes, unpacks the libraries'
# classes for javac and the tests, and points Robolectric at the result. Maven runs it in
# generate-sources, after the AAR lists are written.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-aar-classes $t/test-classes/com/android/tools
res=()
packages=jp.selmelor
i=0
for aar in $(tr ':' ' ' < $t/aar-main.txt); do
    i=$((i + 1)); d=$t/aar/$i
    unzip -qo "$aar" -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*' 2>/dev/null
    done
    if [ -n "$(ls $d/res 2>/dev/null)" ]; then
        # aapt v1 reads neither <id name=".."/>, nor a format on a framework attr, nor a forward @id.
        find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        find $d/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S $d/res)
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
    fi
done
for aar in $(tr ':' ' ' < $t/aar-test.txt); do
    if ! grep -qF "$aar" $t/aar-main.txt; then
        unzip -qo "$aar" classes.jar -d $t/aar/test
        unzip -qo $t/aar/test/classes.jar -d $t/test-aar-classes -x 'META-INF/*' 2>/dev/null
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S src/test/res \
    -J $t/generated-sources/r --extra-packages "$packages" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=jp.selmelor.installbuttonunlocker\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
