/*
 * Pairs a model object with its EMF item property descriptor, and on each createFieldEditor call
 * builds a new combo editor for that pair under the given parent.
 */
package com.ixrorex.emf.editoradapter.wizards.fieldeditors;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.swt.widgets.Composite;

/** A field of a model object, described by its item property descriptor. */
public class FieldDescriptor implements IFieldDescriptor {
	private Object object;
	private IItemPropertyDescriptor itemPropertyDescriptor;

	public FieldDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	public FieldEditor createFieldEditor(Composite parent) {
		return new FieldEditor(parent, object, itemPropertyDescriptor);
	}
}
