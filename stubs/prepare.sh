# Build step, run by Maven before compiling: unpacks each AAR, puts its classes into target/classes,
# makes R with Debian's aapt, and makes the key and certificate of the stand-in server (StandInServer).
set -e
cd target
mkdir -p classes r aars
res= pkgs=
for a in aar/*.aar; do
  d=aars/$(basename "$a" .aar)
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages "${pkgs#:}" -J r -F resources.ap_
[ -f stub.p12 ] || keytool -genkeypair -keystore stub.p12 -storepass stubstub -alias stub -keyalg RSA \
  -dname CN=config.example -ext san=dns:config.example,dns:archive.org -validity 3650
