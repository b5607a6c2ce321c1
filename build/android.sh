#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here; pom.xml runs it in generate-sources.
# 1. Unpacks the library AARs (copied to target/aars by maven-dependency-plugin) and puts their
#    classes into target/classes, the one class path entry that needs no resolution.
# 2. Compiles src/main/res and each AAR's res with aapt2 and links them against Debian's
#    framework-res.apk; --stable-ids, derived from the committed R classes, keeps their ids.
# 3. Writes the R classes of the library packages and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
APP=lt.aldeto.apps.farmiscatalog
COMMITTED_R="src/main/java/lt/aldeto/apps/farmiscatalog/R.java src/main/java/androidx/cardview/R.java src/main/java/androidx/recyclerview/R.java"
mkdir -p "$T/aar-x" "$T/classes/META-INF" "$T/res-flat" "$T/generated-sources/r"

packages=()
overlays=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar-x/$n
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF'
      # Each library keeps its own Kotlin module file, so that their top-level functions stay visible.
      for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
        unzip -p "$jar" "$m" > "$T/classes/META-INF/$n-$(basename "$m")"
      done
    done
    # framework-res.apk is API 29: resources qualified for API 31 and up name attributes it lacks.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)' -exec rm -rf {} + 2>/dev/null || true
    # android:lStar is API 31: core's ColorStateListItem keeps its own lStar (see the R step below).
    [ -f "$d/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
    # Debian's aapt2 predates <macro>: expand each @macro/NAME in place and drop the definitions.
    perl -0777 -e '
      my %macro; my @files = glob("$ARGV[0]/*/*.xml");
      for (@files) { open my $f, "<", $_ or next; my $s = <$f>; $macro{$1} = $2 while $s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
      exit 0 unless %macro;
      for my $file (@files) {
        open my $f, "<", $file or next; my $s = <$f>; close $f; my $old = $s;
        $s =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
        1 while $s =~ s/\@macro\/([A-Za-z0-9_.]+)/$macro{$1}/g;
        if ($s ne $old) { open my $o, ">", $file or die; print $o $s; close $o }
      }' "$d/res"
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"
    fi
  fi
  [ -f "$T/res-flat/$n.zip" ] && overlays+=(-R "$T/res-flat/$n.zip")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case "$pkg" in ""|androidx.cardview|androidx.recyclerview) ;; *) packages+=("$pkg") ;; esac
done
packages+=(lt.aldeto.libraries.permissionscontroller)

rm -f "$T/res-flat/app.zip"
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"

# Stable ids from the committed R classes: "pkg:type/name = 0x7f......". A style's field name has
# '_' where its resource name has '.' (no committed style name has an '_'); lines for absent names are ignored.
awk -v pkg="$APP" '
  /public static final class/ { type = $5 }
  /public static (final )?int [A-Za-z0-9_]+ = [0-9]+;/ && type != "styleable" {
    name = $4; id = $6; sub(";", "", id)
    if (type == "style") gsub("_", ".", name)
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, id
  }' $COMMITTED_R | sort -u > "$T/stable-ids.txt"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/r-all"; mkdir -p "$T/r-all"
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${overlays[@]}" -R "$T/res-flat/app.zip" "${assets[@]}" \
  --stable-ids "$T/stable-ids.txt" --non-final-ids --java "$T/r-all" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

# The R classes of the app, cardview and recyclerview are committed; the others are generated.
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
(cd "$T/r-all" && find . -name R.java) | while read -r f; do
  case "$f" in ./lt/aldeto/apps/farmiscatalog/R.java) continue ;; esac
  mkdir -p "$T/generated-sources/r/$(dirname "$f")"
  # androidx.core's code reads ColorStateListItem_android_lStar: it gets the index of app:lStar.
  perl -pe 's/^(\s*)public static int ColorStateListItem_lStar=(\d+);/$&\n$1public static int ColorStateListItem_android_lStar=$2;/' \
    "$T/r-all/$f" > "$T/generated-sources/r/$f"
done

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP
PROPS
