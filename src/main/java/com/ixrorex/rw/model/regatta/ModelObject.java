package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Base of the model's classes: an EObject of the EClass named as its class */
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
