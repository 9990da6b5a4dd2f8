package com.ixrorex.rw.model.edit;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/** The resource locator of the regatta model's edit support. */
public final class RegattaEditPlugin extends EMFPlugin {
	public static final RegattaEditPlugin INSTANCE = new RegattaEditPlugin();

	private RegattaEditPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}
}
