package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.Enumerator;

/** The model's enumerations: each constant is its own EEnum literal. */
public interface ModelEnum extends Enumerator {

	public default int getValue() {
		return ((Enum<?>) this).ordinal();
	}

	public default String getName() {
		return ((Enum<?>) this).name();
	}

	public default String getLiteral() {
		return getName();
	}
}
