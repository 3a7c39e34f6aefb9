#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied, puts their classes into the
# class output folder and runs aapt over the app's and the AARs' resources, which makes R and the
# resource package Robolectric loads.
# Arguments: AAR folder, class output folder, build folder, framework-res.apk.
set -eu
aar_dir=$1; classes=$2; build=$3; framework=$4
base=$(pwd)
mkdir -p "$classes" "$build/generated-sources/r"
cd "$aar_dir"
res_args=()
pkgs=""
for aar in *.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ]; then mkdir "$d"; (cd "$d" && jar xf "../$aar"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && unzip -qo "$aar_dir/$j" -x 'META-INF/*'); fi
  done
  if [ -d "$d/res" ]; then res_args+=(-S "$aar_dir/$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$p" in android.support.transition|"") ;; *) pkgs="$pkgs:$p" ;; esac
done
cd "$base"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  --extra-packages "${pkgs#:}"
