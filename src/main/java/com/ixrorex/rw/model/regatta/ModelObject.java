package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Base of the model's classes: an EObject of the RegattaPackage class
 * named as its Java class, whose features are reached reflectively.
 */
public abstract class ModelObject extends DynamicEObjectImpl {

	protected ModelObject() {
		eSetClass(RegattaPackage.eINSTANCE.getEClass(getClass()));
	}

	@SuppressWarnings("unchecked")
	protected <T> T get(String featureName) {
		return (T) eGet(feature(featureName));
	}

	protected void set(String featureName, Object value) {
		eSet(feature(featureName), value);
	}

	private EStructuralFeature feature(String featureName) {
		return eClass().getEStructuralFeature(featureName);
	}
}
