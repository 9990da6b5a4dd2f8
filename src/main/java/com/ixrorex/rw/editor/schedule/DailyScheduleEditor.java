/*
 * Shows a daily schedule's time slots in a six-column table whose texts all come from the cell
 * modifier. A mouse click opens an editing widget from the editor factory over the clicked cell
 * when the modifier allows it. Enter or a loss of focus writes the widget's text back through the
 * modifier, Escape drops it, and either way the widget is disposed.
 */
package com.ixrorex.rw.editor.schedule;

import com.ixrorex.rw.model.editor.RegattaEditor;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/** The time slots of a daily schedule, edited in place as the cell modifier allows */
public class DailyScheduleEditor extends RegattaEditor {
	/**
	 * A column's index, as a string, is the property name the cell modifier is asked for; for
	 * example, "3" is Start Time.
	 */
	private static final String[] COLUMNS = { "#", "Name", "Duration", "Start Time", "Fixed", "Bow Number Gap" };

	private TableViewer viewer;
	private DailyScheduleTableCellModifier cellModifier;
	private DailyScheduleTableEditorFactory editorFactory = new DailyScheduleTableEditorFactory();

	@Override
	public void createPartControl(Composite parent) {
		DailyScheduleEditorInput input = (DailyScheduleEditorInput) getEditorInput();
		setTitleImage(JFaceResources.getResources().create(input.getImageDescriptor()));
		cellModifier = new DailyScheduleTableCellModifier(input.getAdapterFactory());

		viewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
		Table table = viewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		for (String header : COLUMNS) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(header);
			column.setWidth(120);
		}
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new ColumnTextProvider());
		viewer.setInput(input.getDailySchedule().getTimeSlots());
		// Editing starts on mouse down rather than through JFace cell editors.
		table.addListener(SWT.MouseDown, this::editCell);
	}

	/** Opens the factory's widget on the clicked cell, when the cell modifier allows. */
	private void editCell(Event event) {
		Point point = new Point(event.x, event.y);
		TableItem item = viewer.getTable().getItem(point);

		// Every column whose bounds hold the click is tried; a click below the last row gives no
		// item, and the loop ends at once.
		for (int column = 0; item != null && column < COLUMNS.length; column++) {
			if (item.getBounds(column).contains(point) && cellModifier.canModify(item.getData(), String.valueOf(column))) {
				openCellEditor(item, String.valueOf(column));
			}
		}
	}

	/** Enter or leaving the widget modifies the cell with its text; Escape cancels. */
	private void openCellEditor(TableItem item, String property) {
		int column = Integer.parseInt(property);
		Control widget = (Control) editorFactory.getEditorWidget(viewer.getTable(), column, item.getData());
		// Prefills the widget with the modifier's value as text. The cast requires the factory's
		// widget to be either a CCombo or a Text.
		String value = String.valueOf(cellModifier.getValue(item.getData(), property));
		if (widget instanceof CCombo) {
			((CCombo) widget).setText(value);
		} else {
			((Text) widget).setText(value);
		}
		TableEditor tableEditor = new TableEditor(viewer.getTable());
		tableEditor.grabHorizontal = true;
		// grabHorizontal stretches the widget to the cell's width.
		tableEditor.setEditor(widget, item, column);
		widget.setFocus();

		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				// Traversals other than Return and Escape fall through to normal handling without
				// closing the editor here.
				if (e.type == SWT.Traverse && e.detail != SWT.TRAVERSE_RETURN && e.detail != SWT.TRAVERSE_ESCAPE) {
					return;
				}
				// Removed first, so the focus loss that disposing the widget can cause does not
				// modify the cell a second time.
				widget.removeListener(SWT.FocusOut, this);
				if (e.type == SWT.FocusOut || e.detail == SWT.TRAVERSE_RETURN) {
					cellModifier.modify(item, property,
							widget instanceof CCombo ? ((CCombo) widget).getText() : ((Text) widget).getText());
				}
				// Stops a Return or Escape traversal from going on to the table or window once the
				// editor has handled it.
				e.doit = false;
				tableEditor.dispose();
				widget.dispose();
			}
		};
		widget.addListener(SWT.FocusOut, listener);
		widget.addListener(SWT.Traverse, listener);
	}

	@Override
	protected void refresh() {
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.refresh();
		}
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	/** The column texts: what the cell modifier shows of the time slots */
	private class ColumnTextProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// The column index becomes the property string, so column 1 shows the modifier's value
			// for "1", which is Name.
			return String.valueOf(cellModifier.getValue(element, String.valueOf(columnIndex)));
		}
	}
}
