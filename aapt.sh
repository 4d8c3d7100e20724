#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies has put
# the .aar files in target/aar/main (compile/runtime) and target/aar/test (test-only).
# 1. unpacks each .aar next to itself and puts its classes.jar (+ libs/*.jar) on the class path
#    by unzipping it into target/classes (main AARs) or target/test-classes (test-only AARs);
# 2. runs aapt once to make R.java for the app, for com.zenlevik.pluginlib, and for each library
#    package that has resources (same ids everywhere), plus target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
for kind in main test; do
  dest=$T/classes; [ "$kind" = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for a in "$T/aar/$kind"/*.aar; do
    [ -e "$a" ] || continue
    d="${a%.aar}"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$a" -d "$d"; touch "$d"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
  done
done
args=(-S src/main/res)
pkgs=com.zenlevik.pluginlib
for m in $(ls "$T"/aar/main/*/AndroidManifest.xml | sort); do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
    case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p";; esac
  fi
done
mkdir -p $T/generated-sources/r
cmd=(aapt package -f -m --auto-add-overlay
  -M src/main/AndroidManifest.xml
  -I /usr/share/android-framework-res/framework-res.apk
  "${args[@]}"
  --extra-packages "$pkgs"
  -J $T/generated-sources/r
  -F $T/resources.ap_)
echo "${cmd[*]}" > $T/aapt-command.txt
"${cmd[@]}"
