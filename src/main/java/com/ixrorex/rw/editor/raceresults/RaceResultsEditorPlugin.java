package com.ixrorex.rw.editor.raceresults;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The plug-in's activator: it configures log4j and holds the preferences and icons. */
public class RaceResultsEditorPlugin extends AbstractUIPlugin {
	private static RaceResultsEditorPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		PropertyConfigurator.configure(getBundle().getEntry("/log4j.properties"));
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static RaceResultsEditorPlugin getPlugin() {
		return plugin;
	}

	/** @return the URL of the icon at the path under icons/ */
	public URL getImage(String path) {
		return getBundle().getEntry("icons/" + path);
	}
}
