#!/usr/bin/env bash
# Unpacks the project's AARs and runs Debian's aapt2 (aapt v1 insists that type 0x01 be attr,
# while the app's code names an anim at 0x7f01xxxx):
#   - classes.jar (+ libs/*.jar) of every main AAR -> target/classes       (compile + test classpath)
#   - classes.jar of test-only AARs                -> target/test-classes  (e.g. androidx.test:monitor)
#   - R.java for the app and every AAR package     -> target/generated-sources/r  (+ target/android/R.txt)
#   - binary resource apk for Robolectric          -> target/android/resources.ap_
# Usage: android-aar.sh <aars.txt> <aars-test.txt> <target dir> <aapt> <framework-res.apk>
#   aars*.txt: ':'-separated AAR paths written by maven-dependency-plugin:build-classpath, in
#   Maven's classpath order (pre-order of the resolved tree: a library before its dependencies,
#   direct dependencies in pom order). The first in that order has the highest precedence: aapt2
#   links them as overlays in the reverse order, the app's res last.
# Needs: bash, unzip, sed, awk, aapt2 (Debian packages aapt android-framework-res unzip).
set -euo pipefail
aar_list=$1 test_aar_list=$2 target=$3 aapt=$4 framework=$5
basedir=$(cd "$(dirname "$0")/.." && pwd)
manifest=$basedir/src/main/AndroidManifest.xml
aar_dir=$target/aar gen=$target/generated-sources/r out=$target/android
mkdir -p "$aar_dir" "$out" "$target/classes" "$target/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(split "$aar_list")
mapfile -t all_aars < <(split "$test_aar_list")

unpack() { # $1=aar -> prints unpack dir
  local dir=$aar_dir/$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    touch "$dir/.done"
  fi
  echo "$dir"
}
extract_classes() { # $1=unpack dir $2=dest; class names go to $listing for the duplicate check
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$2"
      unzip -Z1 "$jar" | grep '\.class$' >> "$listing" || true
    fi
  done
}
listing=$target/aar-classes.lst
: > "$listing"

res_dirs=()
libs=()   # "package<TAB>R.txt" of every AAR that has resource symbols
for aar in "${main_aars[@]}"; do
  dir=$(unpack "$aar")
  extract_classes "$dir" "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then libs+=("$pkg"$'\t'"$dir/R.txt"); fi
done
for aar in "${all_aars[@]}"; do
  case " ${main_aars[*]} " in *" $aar "*) continue ;; esac
  dir=$(unpack "$aar")
  extract_classes "$dir" "$target/test-classes"
done

# Everything lands in one directory, so a class shipped by two AARs would silently overwrite
# the other (Gradle fails with "Duplicate class"): fail the same way.
dups=$(sort "$listing" | uniq -d | head -20)
if [ -n "$dups" ]; then echo "Duplicate classes in AARs:"$'\n'"$dups" >&2; exit 1; fi

assets=()
if [ -d "$basedir/src/main/assets" ]; then assets=(-A "$basedir/src/main/assets"); fi
rm -rf "$gen" "$out/flat"; mkdir -p "$gen" "$out/flat"
# Compile each res dir to flat files; link the AARs' as overlays, lowest precedence first, the app's last.
overlays=()
for ((i=${#res_dirs[@]}-1; i>=0; i--)); do
  zip=$out/flat/$(basename "$(dirname "${res_dirs[$i]}")").zip
  "$aapt" compile --dir "${res_dirs[$i]}" -o "$zip"
  overlays+=(-R "$zip")
done
"$aapt" compile --dir "$basedir/src/main/res" -o "$out/flat/app.zip"
overlays+=(-R "$out/flat/app.zip")
# App R.java (all symbols, final ids honouring res/values/public.xml) + R.txt with the final ids.
"$aapt" link --auto-add-overlay --no-version-vectors --min-sdk-version 21 \
  --manifest "$manifest" -I "$framework" "${overlays[@]}" "${assets[@]}" \
  --java "$gen" --output-text-symbols "$out/R.txt" -o "$out/resources.ap_"

# One R class per library package holding only that library's symbols (its R.txt), with the
# app's final values: what AGP does. (aapt --extra-packages would instead write the full
# 40k-line R into every package: ~8 s more aapt and ~8 s more javac here.)
for lib in "${libs[@]}"; do
  pkg=${lib%%$'\t'*} rtxt=${lib#*$'\t'}
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; kind[key] = $1; next }
    {
      key = $2 " " $3
      if (!(key in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "    public static final " kind[key] " " $3 " = " val[key] ";\n"
    }
    END {
      # e.g. material 1.4.0 R.txt lists symbols of the older appcompat/constraintlayout it was built with
      if (missing) printf "note: skipped %d symbols of %s R.txt absent from the merged resources\n", missing, pkg > "/dev/stderr"
      printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      print "}"
    }' "$out/R.txt" "$rtxt" > "$gen/${pkg//.//}/R.java"
done
