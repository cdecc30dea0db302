#!/bin/bash
# Prepares the build (run by Maven in generate-sources, from the project root):
#  1. puts each AAR's classes.jar (taken out by maven-dependency-plugin) into target/classes,
#  2. copies the sources that build into target/compile-src: src/main/java less R's nested
#     classes (R$*.java, saved as top-level files; aapt's R is the copy that builds) and less
#     the paths listed in build/excluded.txt (one per line, relative to src/main/java),
#  3. links the resources with Debian's aapt into target/generated-sources/r (R.java for the
#     app's package and every package that imports an R) and target/app.ap_,
#  4. writes Robolectric's com/android/tools/test_config.properties.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/sdcard
# each AAR (copied by maven-dependency-plugin into target/aars) into target/aar/<name>
PKGS=$(tr '\n' ':' < build/r-packages.txt)
for a in $(ls $T/aars/*.aar | sort); do
  d=$T/aar/$(basename $a .aar)
  if [ ! -d $d ]; then
    mkdir -p $d && unzip -qo $a 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
    for j in $(find $d -name '*.jar'); do unzip -qo "$j" -x 'META-INF/*' -d $T/classes; done
  fi
  [ -d $d/res ] && PKGS="$PKGS$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1):"
done

rm -rf $T/compile-src && mkdir -p $T/compile-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) ! -name 'R$*.java' | sed 's#^\./##' | sort) > $T/all-sources.txt
grep -v '^\s*#' build/excluded.txt | sed '/^\s*$/d' | sort -u > $T/excluded.txt || true
comm -23 $T/all-sources.txt $T/excluded.txt > $T/compile-set.txt
(cd src/main/java && tar -cf - -T ../../../$T/compile-set.txt) | tar -xf - -C $T/compile-src

RES="-S src/main/res"
for r in $(ls -d $T/aar/*/res 2>/dev/null | sort); do RES="$RES -S $r"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $RES $([ -d src/main/assets ] && echo -A src/main/assets) -I $FW \
  --extra-packages "${PKGS%:}" \
  -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.photoeditor.cutpaste
P
