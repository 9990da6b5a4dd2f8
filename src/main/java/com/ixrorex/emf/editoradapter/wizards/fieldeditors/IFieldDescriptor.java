package com.ixrorex.emf.editoradapter.wizards.fieldeditors;

import org.eclipse.swt.widgets.Composite;

/** Describes a field of a model object that can be edited in a form. */
public interface IFieldDescriptor {
	public FieldEditor createFieldEditor(Composite parent);
}
