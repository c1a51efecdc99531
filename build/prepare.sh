#!/bin/bash
# Build step before compiling: copies src/main/java less the files named in pending.txt (the
# sources still outside the build) to target/src, unpacks the AARs that maven-dependency-plugin
# copied to target/aar-files, merges their classes into target/classes, generates R.java (app +
# every AAR package) with Debian's aapt, links target/resources.ap_ for Robolectric, and writes
# the kotlinx.android.synthetic properties (stubs/synthetic.py).   usage: prepare.sh <basedir> <builddir>
set -euo pipefail
B=$1; T=$2
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR=$T/aar; GEN=$T/generated-sources/r; CLS=$T/classes; SRC=$T/src
rm -rf "$AAR" "$GEN" "$SRC" "$T/r-app"; mkdir -p "$AAR" "$GEN" "$CLS" "$SRC" "$T/r-app"
(cd "$B/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
   | comm -23 - <(grep -v '^#' "$B/pending.txt" | sed '/^$/d' | sort) | xargs -r -d "\n" cp --parents -t "$SRC" --)
echo "prepare.sh: $(find "$SRC" -type f | wc -l) sources in the build, $(grep -cv '^#' "$B/pending.txt") pending"
S=(); PKGS=()
for f in "$T"/aar-files/*.aar; do
  d=$AAR/$(basename "$f" .aar)
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -d "$CLS"; }
  done
  [ -d "$d/res" ] || continue
  # aapt v1 can't read two things aapt2-built AARs contain: <id name=".."/> and a format on an android: attr
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # ...nor forward references to ids (@id/x before @+id/x)
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  S+=(-S "$d/res")
  case " ${PKGS[*]-} " in *" $pkg "*) ;; *) PKGS+=("$pkg");; esac
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/resources.ap_"
# the app's own R holds constant ids (switch statements use them), as in an app build; same inputs, same ids
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  -I "$FRAMEWORK" -J "$T/r-app" 2>/dev/null
cp "$T/r-app/com/pelnolia/ecommerce/R.java" "$GEN/com/pelnolia/ecommerce/R.java"
echo "prepare.sh: $(( ${#S[@]} / 2 )) AAR res dirs, R classes for ${#PKGS[@]} library packages"
python3 "$B/stubs/synthetic.py" "$B/src/main/res" "$GEN" com.pelnolia.ecommerce "$B/pending.txt"
