package com.ixrorex.rw.editor.schedule;

import com.ixrorex.rw.views.tableview.ITableEditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * This class represents a way to instantiate cell editors
 * generally for a table.
 */
public class DailyScheduleTableEditorFactory implements
		ITableEditorWidgetFactory {

	public DailyScheduleTableEditorFactory() {
		super();
	}

	/**
	 * Return the new widget that will get edited.
	 * @param parent A parent window.
	 * @param column The column in the table to edit
	 * @param element The element to edit
	 * @return A new editor widget.
	 */
	public Widget getEditorWidget(Composite parent, int column,
			Object element) {
		Widget widget;
		// Column numbers must match DailyScheduleTableCellModifier. Column 4 offers the strings
		// "true" and "false", which modify parses with Boolean.valueOf; every other column is
		// plain text, including 0, which canModify refuses.
		switch(column){
		case 0: //Slot number can't be modified.
			widget = new Text(parent, SWT.NONE);
			break;
		case 1: // Text
			widget = new Text(parent, SWT.NONE);
			break;
		case 2: // Time
			widget = new Text(parent, SWT.NONE);
			break;
		case 3: // Time
			widget = new Text(parent, SWT.NONE);
			break;
		case 4: // Combo for Fixed Time dropdown
			CCombo combo = new CCombo(parent, SWT.FLAT);
			widget = combo;
			combo.add("true");
			combo.add("false");
			break;
		case 5: // Bow Number Gap
			widget = new Text(parent, SWT.NONE);
			break;
		default:
			widget = new Text(parent, SWT.NONE);
		}
		return widget;
	}

}
