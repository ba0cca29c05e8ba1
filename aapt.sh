# Unpacks the AARs, adds Capacitor's code, links all resources at R.java's ids.
cap=../node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:copy-dependencies -DincludeTypes=aar && cd target && mkdir -p pub/values && cp -r $cap/java/. gen || exit
for aar in dependency/*.aar; do
  dir=${aar%.aar} && unzip -qo $aar -d $dir
  [ -d $dir/res ] && res="$res -S $dir/res"
  sed -i 's/<id /<item type="id" /' $dir/res/values/values.xml 2>/dev/null
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
  for jar in $dir/classes.jar $dir/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d classes; done
done
awk 'BEGIN { print "<resources>" } / class / { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6 }
  END { print "</resources>" }' ../src/main/java/com/fenridor/app/R.java > pub/values/public.xml
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -I $1/org/robolectric/android-all/14*/*.jar \
  -S pub -S ../src/main/res -S $cap/res $res -A ../src/main/assets -A $cap/assets \
  -F app.apk -m -J gen --custom-package com.getcapacitor.android --extra-packages ${packages#:}
