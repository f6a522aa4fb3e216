#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): unpacks the AARs copied to target/aars, puts their
# classes on the class path, and has Debian's aapt compile the manifest and res/ (the app's and the
# libraries') into R classes and target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mark=$T/classes/META-INF/aar-$name
  [ -f "$mark" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' -d "$out"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name=".."/>, format= on android: attributes in styleables and @id/ refs.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr[^>]*name="android:/s# format="[^"]*"##' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  mkdir -p $T/classes/META-INF && touch "$mark"
done

ap=$T/resources.ap_
if [ -f $ap ] && [ -f $T/classes/vmax/com/emplogin/R.class ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $ap | head -1)" ]; then
  exit 0
fi
res=(-S src/main/res); pkgs=()
for dir in $T/aar/*/; do
  case "$dir" in */monitor-*|*/espresso-*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview.R is the project's own committed file (src/main/java/androidx/cardview).
    [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
  fi
done
rdir=$T/generated-sources/r
rm -rf $rdir; mkdir -p $rdir
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  "${res[@]}" -J $rdir --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $ap
find $rdir -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
