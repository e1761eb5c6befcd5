#!/usr/bin/env bash
# Prepares the Android parts Maven cannot do by itself. Run by exec-maven-plugin
# (phase generate-sources) after dependency:build-classpath wrote the AAR lists.
#
#   1. extracts every AAR (main and test) under target/aar/
#   2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#      or target/test-classes (test-only AARs), so javac, kotlinc and surefire see them
#   3. runs aapt once: R.java for the app package, for EXTRA_R_PACKAGES and for every
#      AAR's package (same ids everywhere), plus the compiled resource package
#      target/android/resources.ap_ (resources.arsc + binary XML + assets)
#   4. writes com/android/tools/test_config.properties into target/test-classes,
#      which is how Robolectric finds the manifest and the resource package
#
# usage: android-prep.sh BASEDIR BUILD_DIR LOCAL_REPO "EXTRA_R_PACKAGES (colon separated, may be empty)"
set -euo pipefail

base=$1
out=$2
repo=${3%/}
extra_r=${4:-}

# AARs of these Maven groups contribute classes and R classes, but no res/ (see add_resources)
skip_res_groups=${SKIP_RES_GROUPS:-^androidx\.}
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
app_assets=$base/src/main/assets

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

aar_dir=$out/aar
gen=$out/generated-sources/aapt
pkg_dir=$out/android
rm -rf "$aar_dir" "$gen" "$pkg_dir"
mkdir -p "$aar_dir" "$gen" "$pkg_dir/assets" "$out/classes" "$out/test-classes/com/android/tools"

# AAR lists written by dependency:build-classpath (':'-separated, in Maven's resolution order:
# the POM's dependencies in declaration order, each followed by its not yet listed dependencies).
# aapt gives the first -S precedence, so the app's res/ wins, then the AARs in that order:
# declare a library before the libraries it overrides (design before appcompat-v7).
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main_aars < <(read_list "$out/aar-main.txt")
mapfile -t all_aars < <(read_list "$out/aar-test.txt")

res_args=(-S "$app_res")
packages=()
n=0
extract() { # AAR, classes destination
    n=$((n + 1))
    last=$aar_dir/$(printf '%03d' "$n")-$(basename "$1" .aar)
    mkdir -p "$last"
    unzip -q -o "$1" -d "$last"
    local j
    for j in "$last/classes.jar" "$last"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    return 0
}
group_of() { # AAR path in the local repository -> groupId
    local rel=${1#"$repo"/}
    rel=$(dirname "$(dirname "$(dirname "$rel")")")
    echo "${rel//\//.}"
}
add_resources() { # AAR file, extracted AAR dir
    local d=$2 p
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # no R class for a library whose R.txt is empty (it uses no resources): 39 instead of 64 R.java here
    if [ -n "$p" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then packages+=("$p"); fi
    # AndroidX AARs (pulled in by utilcode 1.30.7) redefine the support library's resources under
    # the same names; aapt rejects the duplicate enum/flag attrs. Their classes stay on the class
    # path and their R classes are still generated (the names are identical), their res/ is skipped.
    if [[ "$(group_of "$1")" =~ $skip_res_groups ]]; then return 0; fi
    if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$pkg_dir/assets/"; fi
    return 0
}

declare -A is_main=()
for a in "${main_aars[@]}"; do
    is_main[$a]=1
    extract "$a" "$out/classes"
    add_resources "$a" "$last"
done
for a in "${all_aars[@]}"; do
    [ -n "${is_main[$a]:-}" ] && continue
    extract "$a" "$out/test-classes"   # test-only AAR (androidx.test:monitor ...): classes only
done

# app assets win over library assets
if [ -d "$app_assets" ]; then cp -r "$app_assets/." "$pkg_dir/assets/"; fi

extra=$(printf '%s\n' ${extra_r//:/ } "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
extra_args=()
if [ -n "$extra" ]; then extra_args=(--extra-packages "$extra"); fi

set -x
"$aapt" package -f -m --auto-add-overlay \
    -M "$manifest" \
    "${res_args[@]}" \
    -A "$pkg_dir/assets" \
    -I "$framework" \
    -J "$gen" \
    "${extra_args[@]}" \
    -F "$pkg_dir/resources.ap_"
{ set +x; } 2>/dev/null
# the app keeps its own checked-in Manifest.java (the permission class aapt would write again)
rm -f "$gen/com/home/myapplication/Manifest.java"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$pkg_dir/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-prep: ${#main_aars[@]} main AARs, $((${#all_aars[@]} - ${#main_aars[@]})) test-only AARs, R for $app_pkg:$extra"
