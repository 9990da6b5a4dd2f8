/*
 * Builds JFace image descriptors for icons in the plug-in bundle's icons folder through one shared
 * instance, with fixed file names for the three font-size icons.
 */
package com.ixrorex.rw.editor.raceresults;

import org.eclipse.jface.resource.ImageDescriptor;

/** The icons of the results editor. */
public class ImageProvider {
	private static ImageProvider instance = new ImageProvider();

	public static ImageProvider getInstance() {
		return instance;
	}

	public ImageDescriptor getImageDescriptor(String fileName) {
		// Needs the plug-in to be started, since getPlugin is set only in the plug-in's start
		// method.
		return ImageDescriptor.createFromURL(RaceResultsEditorPlugin.getPlugin().getImage(fileName));
	}

	public ImageDescriptor getIncreaseFontSizeIcon() {
		return getImageDescriptor("font_increase.png");
	}

	public ImageDescriptor getDecreaseFontSizeIcon() {
		return getImageDescriptor("font_decrease.png");
	}

	public ImageDescriptor getRestoreFontSizeIcon() {
		return getImageDescriptor("font_restore.png");
	}
}
