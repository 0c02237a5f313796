#!/usr/bin/env bash
# Called by the build (maven-antrun-plugin) with the paths of the AAR dependencies: unpacks them,
# mends the res that Debian's aapt v1 rejects, links all res with the app's into target/app.apk
# (Robolectric's resources), compiles the R classes and puts the AARs' classes into target/classes.
set -e
gen=target/generated-sources/r; out=target/classes
rm -rf target/aar "$gen"; mkdir -p target/aar "$gen" "$out"
res=(); pkgs=()
for aar in "$@"; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
done
aapt p -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d "$out" $(find "$gen" -name R.java)
