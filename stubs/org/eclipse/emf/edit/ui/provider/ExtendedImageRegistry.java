/*
 * Stand-in for the ExtendedImageRegistry of EMF's edit UI plug-in, which is not served by the
 * package registry: it turns the image URLs (or URIs) that item providers and plug-ins give into descriptors.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

public class ExtendedImageRegistry {
	public static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	/**
	 * Unlike EMF, which passes an ImageDescriptor through unchanged, this stub rebuilds every
	 * image from its string form.
	 */
	public ImageDescriptor getImageDescriptor(Object image) {
		try {
			return ImageDescriptor.createFromURL(new URL(image.toString()));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}
