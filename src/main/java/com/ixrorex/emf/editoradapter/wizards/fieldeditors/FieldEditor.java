/*
 * Offers the descriptor's choice of values for the object in a read-only combo, with each choice
 * shown by the descriptor's label provider. The choices list and the combo items share positions,
 * and setValue and getValue map between them.
 */
package com.ixrorex.emf.editoradapter.wizards.fieldeditors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Edits a field with a choice of values in a read only combo */
public class FieldEditor {
	private Combo combo;
	private List<Object> choices;

	public FieldEditor(Composite parent, Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		combo = new Combo(parent, SWT.READ_ONLY);
		choices = new ArrayList<Object>(itemPropertyDescriptor.getChoiceOfValues(object));
		IItemLabelProvider labelProvider = itemPropertyDescriptor.getLabelProvider(object);

		for (Object choice : choices) {
			combo.add(labelProvider.getText(choice));
		}
	}

	public void setValue(Object value) {
		// A value that is not among the choices gives index -1, which Combo.select ignores, so the
		// previous selection stays.
		combo.select(choices.indexOf(value));
	}

	public Object getValue() {
		int index = combo.getSelectionIndex();
		return index < 0 ? null : choices.get(index);
	}

	public Control getControl() {
		return combo;
	}
}
