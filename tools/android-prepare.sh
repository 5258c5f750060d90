#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
# 1. unzips every AAR/apklib that maven-dependency-plugin copied to target/android/aar-main
#    (app dependencies) and target/android/aar-test (test dependencies, e.g. androidx.test:monitor);
# 2. puts AAR classes on the class paths by unpacking classes.jar (and libs/*.jar) into
#    target/classes (main) or target/test-classes (test): both folders are on javac's and
#    surefire's class path, AAR files never are; an apklib's Java sources are copied into the
#    generated-sources folder instead, so javac compiles them with the app;
# 3. runs Debian's aapt (v1) over src/main/res plus each main AAR's/apklib's res/ to write R.java
#    for the app's package and for every library package that has resources (--extra-packages),
#    and target/android/resources.ap_ (resources.arsc, compiled XML, manifest, assets) for Robolectric.
#
# usage: android-prepare.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1; build=$2; framework=$3
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

gen=$build/android
rm -rf "$gen/exploded" "$gen/r" "$gen/resources.ap_"
mkdir -p "$gen/exploded" "$gen/r" "$build/classes" "$build/test-classes"

res_args=(); asset_args=(); pkgs=()
explode() {        # $1 = folder of .aar/.apklib files, $2 = where their classes go, $3 = yes: use res/ and assets/
  local lib name dir jar pkg f
  for lib in "$1"/*.aar "$1"/*.apklib; do
    [ -e "$lib" ] || continue
    name=$(basename "$lib"); name=${name%.*}; dir=$gen/exploded/$name
    mkdir -p "$dir"; unzip -q -o "$lib" -d "$dir"
    if [[ $lib == *.apklib ]]; then
      # an apklib holds sources, not classes; its libs/ (an old android-support-v4.jar) is left out
      [ -d "$dir/src" ] && cp -r "$dir/src/." "$gen/r/"
      # android-all has hidden APIs: viewpagerindicator's private IcsLinearLayout.hasDividerBeforeChildAt
      # clashes with LinearLayout's hidden protected method of that name ("cannot override")
      f=$gen/r/com/viewpagerindicator/IcsLinearLayout.java
      [ -f "$f" ] && sed -i 's/\bhasDividerBeforeChildAt\b/vpiHasDividerBeforeChildAt/g' "$f"
    else
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
      done
      rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
    fi
    [ "$3" = yes ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      # a library's classes use the R class of its own package only if it has resources
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      # me.dm7.barcodescanner.* keep the R.java of the first commit (ids pinned in public.xml)
      [ -n "$pkg" ] && [[ $pkg != me.dm7.barcodescanner.* ]] && pkgs+=("$pkg")
    fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
      asset_args+=(-A "$dir/assets")
    fi
  done
}
explode "$gen/aar-main" "$build/classes" yes
explode "$gen/aar-test" "$build/test-classes" no

[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets" "${asset_args[@]}")
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi

# The app's res/ comes first: with aapt v1 the first -S wins, later ones are overlays
# (--auto-add-overlay lets them add resources the app doesn't define).
cmd=(aapt package -f -m --auto-add-overlay "${extra[@]}"
     -M "$base/src/main/AndroidManifest.xml"
     -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}"
     -I "$framework"
     -J "$gen/r" -F "$gen/resources.ap_")
printf '%q ' "${cmd[@]}" > "$gen/aapt-command.txt"
"${cmd[@]}"
# the first commit holds com/lormerex/roboApp/Manifest.java: aapt's copy would be a second class of that name
rm -f "$gen/r/com/lormerex/roboApp/Manifest.java"
