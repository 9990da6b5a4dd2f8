#!/bin/bash
# Run by mvn package: lays out the program in target/app, the plug-in and the bundles
# it runs on in plugins/, and configuration/config.ini.
set -e
target=$(cd "$(dirname "$0")/../target" && pwd)
deps=$target/dependency
app=$target/app
rm -rf "$app"
mkdir -p "$app/plugins" "$app/configuration"
cp "$target"/com.ixrorex.rw-*.jar "$app/plugins/com.ixrorex.rw_1.0.0.jar"
for jar in "$deps"/*.jar; do
	case ${jar##*/} in
	batik-* | xml-apis-ext-* | xmlgraphics-commons-* | commons-io-* | commons-logging-* | commons-jxpath-* | \
		animal-sniffer-* | org.osgi.namespace.* | osgi.annotation-* | biz.aQute.bnd-*) ;;
	org.eclipse.osgi-*) cp "$jar" "$app/plugins/org.eclipse.osgi_3.20.0.jar" ;;
	org.eclipse.equinox.launcher-*) cp "$jar" "$app/plugins/org.eclipse.equinox.launcher.jar" ;;
	*) cp "$jar" "$app/plugins/" ;;
	esac
done

# e4 requires bundles of batik's CSS parser and of jxpath (whose imports cannot resolve): made by bnd
classpath() { for name in "$@"; do ls "$deps"/$name-[0-9]*.jar; done | paste -sd, -; }
cat > "$target/batik.bnd" <<EOF
-classpath: $(classpath batik-css batik-util batik-i18n batik-constants xml-apis-ext xmlgraphics-commons commons-io commons-logging)
Bundle-SymbolicName: org.apache.batik.css
Bundle-Version: 1.17.0
Export-Package: org.apache.batik.*;version=1.17.0, org.w3c.css.sac.*;version=1.3.0, org.w3c.dom.smil, org.w3c.dom.svg
Conditional-Package: org.apache.xmlgraphics.*, org.apache.commons.io.*, org.apache.commons.logging.*
Import-Package: *;resolution:=optional
EOF
cat > "$target/jxpath.bnd" <<EOF
-classpath: $(classpath commons-jxpath)
Bundle-SymbolicName: org.apache.commons.jxpath
Bundle-Version: 1.3.0
Export-Package: org.apache.commons.jxpath.*;version=1.3
Import-Package: *;resolution:=optional
EOF
for bundle in batik jxpath; do
	java -jar "$deps"/biz.aQute.bnd-7.0.0.jar do -o "$app/plugins/$bundle.jar" "$target/$bundle.bnd"
done

bundles=
for jar in "$app"/plugins/*.jar; do
	name=${jar##*/}
	case $name in
	org.eclipse.osgi_* | org.eclipse.equinox.launcher.jar) continue ;;
	org.apache.felix.scr-* | org.eclipse.equinox.common-* | org.eclipse.equinox.event-*) start=@2:start ;;
	org.eclipse.core.runtime-*) start=@start ;;
	*) start= ;;
	esac
	bundles=$bundles,reference:file:$name$start
done
cat > "$app/configuration/config.ini" <<EOF
osgi.bundles=${bundles#,}
osgi.bundles.defaultStartLevel=4
eclipse.application=com.ixrorex.rw.application
eclipse.ignoreApp=false
EOF
