#!/bin/bash
# Makes com.taldalin.dx.R, the libraries' R classes and the resource APK that Robolectric reads,
# with Debian's aapt, from src/main/res and the res of every AAR unpacked by libs/.
# Usage (from the project root, as the app build calls it): tools/aapt.sh app/target
set -e
out=$1
aarx=libs/target/aarx
fw=/usr/share/android-framework-res/framework-res.apk
res=$out/aar-res
rm -rf "$res" "$out/generated-sources/r"; mkdir -p "$res" "$out/generated-sources/r"
# Packages whose R.java the first commit holds itself.
own=" androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate "
args=(); pkgs=()
for d in "$aarx"/*/; do
  n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ -n "$p" && "$own" != *" $p "* ]] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$res/$n"
    # aapt1 rewrites: <id name> items, @id/ refs in layouts, android: attrs with a format in declare-styleable.
    find "$res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g; s#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' {} +
    find "$res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$res/$n")
  fi
done
# aapt1 knows no res/navigation: the graphs go in as xml resources, and R.navigation names them.
appres=$out/app-res
rm -rf "$appres"; cp -r src/main/res "$appres"
if [ -d "$appres/navigation" ]; then mkdir -p "$appres/xml"; mv "$appres"/navigation/* "$appres/xml/"; rmdir "$appres/navigation"; fi
grep -rl '@navigation/' "$appres" | xargs -r sed -i 's#@navigation/#@xml/#g'
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.taldalin.dx$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$appres" "${args[@]}" \
  --extra-packages "$extra" -I "$fw" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
python3 - "$out/generated-sources/r/com/taldalin/dx/R.java" src/main/res/navigation <<'PY'
import os, re, sys
r, nav = sys.argv[1], sys.argv[2]
names = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml')) if os.path.isdir(nav) else []
src = open(r).read()
xml = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', src.split('public static final class xml {')[1].split('}')[0])) if names else {}
body = ''.join(f'        public static final int {n}={xml[n]};\n' for n in names)
src = src.replace('public final class R {\n', 'public final class R {\n    public static final class navigation {\n' + body + '    }\n', 1)
open(r, 'w').write(src)
PY
# View binding classes for the layouts whose binding no source file declares.
python3 tools/viewbinding.py src/main/res src/main/java "$out/generated-sources/r"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$(realpath "$out/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.taldalin.dx
P
