/*
 * Finds a model object's image descriptor by adapting the object, in the editing domain that holds
 * it, to an item label provider and passing that provider's image to the shared image registry.
 */
package com.ixrorex.rw.model.edit.utils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;

/** Gives the image descriptor of a model object: the image of its item provider. */
public class ImageDescriptorSwitch {

	public Object doSwitch(EObject eObject) {
		// The cast needs an editing domain built on an adapter factory, since that factory
		// supplies the label provider.
		AdapterFactoryEditingDomain editingDomain = (AdapterFactoryEditingDomain) ModelEditUtils.getEditingDomain(eObject);
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) editingDomain.getAdapterFactory().adapt(eObject,
				IItemLabelProvider.class);
		return ExtendedImageRegistry.INSTANCE.getImageDescriptor(itemLabelProvider.getImage(eObject));
	}
}
