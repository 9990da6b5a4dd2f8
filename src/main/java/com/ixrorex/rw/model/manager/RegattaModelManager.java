/*
 * Holds the one open regatta document. open builds a manager that loads the XMI file into an
 * editing domain with its own command stack, then stores it in a static field that editors read
 * through getEDocumentManager. Commands on that stack decide the dirty state. save writes the
 * resource and marks the stack saved, which also notifies the stack's listeners. Until open has
 * run, getEDocumentManager returns null.
 */
package com.ixrorex.rw.model.manager;

import com.ixrorex.rw.model.edit.provider.RegattaItemProviderAdapterFactory;
import com.ixrorex.rw.model.regatta.Regatta;
import com.ixrorex.rw.model.regatta.RegattaPackage;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

/** The one open regatta document (its own manager and editing domain provider): XMI file and editing domain */
public class RegattaModelManager implements IEditingDomainProvider {
	private static Logger logger = LogManager.getLogger(RegattaModelManager.class);

	/**
	 * Each call to open replaces it.
	 */
	private static RegattaModelManager eDocumentManager;

	private AdapterFactoryEditingDomain editingDomain;
	private BasicCommandStack commandStack;
	private Resource resource;

	/** Opens the regatta file as the program's document. */
	public static RegattaModelManager open(String fileName) {
		eDocumentManager = new RegattaModelManager(fileName);
		return eDocumentManager;
	}

	private RegattaModelManager(String fileName) {
		commandStack = new BasicCommandStack() {
			@Override
			public void saveIsDone() {
				super.saveIsDone();
				// the editors update their dirty state
				notifyListeners();
			}
		};
		editingDomain = new AdapterFactoryEditingDomain(new RegattaItemProviderAdapterFactory(), commandStack);
		ResourceSet resourceSet = editingDomain.getResourceSet();
		// Registering the package under its namespace URI lets the XMI loader find the regatta
		// EClasses for the file's elements.
		resourceSet.getPackageRegistry().put(RegattaPackage.eNS_URI, RegattaPackage.eINSTANCE);
		// The XMI factory is bound to the default extension, so a file of any name loads as XMI.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new XMIResourceFactoryImpl());
		// Loads at once. If loading throws, open never assigns the static field, so the previous
		// manager stays in place.
		resource = resourceSet.getResource(URI.createFileURI(new File(fileName).getAbsolutePath()), true);
		logger.info("Opened " + fileName);
	}

	public static RegattaModelManager getEDocumentManager() {
		return eDocumentManager;
	}

	public RegattaModelManager getEDocument() {
		return this;
	}

	public IEditingDomainProvider getEditingDomainProvider() {
		return this;
	}

	public AdapterFactoryEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public AdapterFactory getAdapterFactory() {
		return editingDomain.getAdapterFactory();
	}

	public Regatta getRegatta() {
		// Expects the file's first root object to be a Regatta; an empty resource makes get(0)
		// throw.
		return (Regatta) resource.getContents().get(0);
	}

	public boolean isDirty() {
		return commandStack.isSaveNeeded();
	}

	public void save() throws IOException {
		resource.save(null);
		commandStack.saveIsDone();
		logger.info("Saved " + resource.getURI().toFileString());
	}
}
