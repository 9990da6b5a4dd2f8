package com.ixrorex.rw.views.tableview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

/** Makes the widget that edits a cell of a table. */
public interface ITableEditorWidgetFactory {
	public Widget getEditorWidget(Composite parent, int column, Object element);
}
