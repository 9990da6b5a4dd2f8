/*
 * Stand-in for the ExtendedImageRegistry of EMF's org.eclipse.emf.edit.ui, which is not
 * served by the package registry: it turns the images item providers and plug-ins
 * give (URLs, EMF URIs, image descriptors) into image descriptors.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;

public class ExtendedImageRegistry {
	public static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	public ImageDescriptor getImageDescriptor(Object image) {
		try {
			if (image instanceof ImageDescriptor) {
				return (ImageDescriptor) image;
			} else if (image instanceof URL) {
				return ImageDescriptor.createFromURL((URL) image);
			} else if (image instanceof URI) {
				return ImageDescriptor.createFromURL(new URL(image.toString()));
			}
		} catch (MalformedURLException e) {
			// no image for it
		}
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
