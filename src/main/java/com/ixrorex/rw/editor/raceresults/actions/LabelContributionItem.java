/*
 * Builds a small strip made of a separator, one image button and a text label, and lets callers
 * set the label text, its tooltip and the action that runs when the button is pressed. Text and
 * tooltip set before fill(Composite) are stored and applied once the widgets exist; later calls
 * update the widgets directly.
 */
package com.ixrorex.rw.editor.raceresults.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class LabelContributionItem  extends ContributionItem {
	private Label label;
	private IAction layoutAction;
	private IAction doubleClickAction;
	private String tooltip = "";
	private String text;

	/**
	 * Toolbar placement adds no widgets of its own; only fill(Composite) creates the separator,
	 * button and label.
	 */
	public void fill(ToolBar parent, int index) {
		super.fill(parent, index);
	}
	
	public void fill(Composite composite) {
		Composite parent = new Composite(composite, SWT.NONE);

		// Three columns keep the separator, the button's toolbar and the label side by side in one
		// row.
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;

		parent.setLayout(layout);

		Label sep = new Label(parent, SWT.SEPARATOR);
		sep.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		// Pressing the button forwards to doubleClickAction, so the action given to
		// setDoubleClickAction can be changed after fill without rebuilding the widget.
		layoutAction = new Action("", SWT.DROP_DOWN) {
			public void run() {
				handleDoubleClick();
			}
		};

		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		layoutAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));

		ToolBar toolbar = new ToolBar(parent, SWT.HORIZONTAL);
		IContributionItem contributionItem = new ActionContributionItem(
				layoutAction);
		contributionItem.fill(toolbar, -1);

		toolbar.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		label = new Label(parent, SWT.LEFT);
		label.setText("000 projects");
		// The label stays hidden until setText is called.
		label.setVisible(false);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		// Applies a tooltip stored before fill; layoutAction exists from this point, which
		// setTooltip needs once the label is non-null.
		setTooltip(tooltip);
		
		if (text != null) {
			setText(text);
		}
	}
	
	public void setDoubleClickAction(IAction doubleClickAction) {
		this.doubleClickAction = doubleClickAction;
	}
	
	public void setText(String text) {
		this.text = text;
		
		// before fill() the text is only stored and applied later
		if (label != null && !label.isDisposed()) {
			label.setText(text);
			
			if (!label.isVisible()) {
				label.setVisible(true);
			}
		}
	}
	
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
		
		if (label != null && !label.isDisposed()) {
			layoutAction.setToolTipText(tooltip);
			label.setToolTipText(tooltip);
		}
	}
	
	/**
	 * Does nothing while no double-click action has been set.
	 */
	private void handleDoubleClick() {
		if (doubleClickAction != null) {
			doubleClickAction.run();
		}
	}
}
