package com.ixrorex.rw.views.tableview;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

/** A column of a table view: its header, the text it shows of an element and its editor. */
public interface IField {
	public String getDescription();

	public Image getDescriptionImage();

	public String getColumnHeaderText();

	public Image getColumnHeaderImage();

	public Image getImage(Object obj);

	public int compare(Object obj1, Object obj2);

	public String getValue(Object obj);

	public Widget getEditorWidget(Composite parent, Object element);
}
