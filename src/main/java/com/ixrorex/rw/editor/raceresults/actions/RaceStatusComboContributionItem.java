/*
 * Shows a race's status as an editable field inside a toolbar or composite and writes user changes
 * back to the model. The field editor is built from the race's EMF property descriptor for the
 * race-status feature, and this item listens to its control: a selection runs a SetCommand on the
 * race's editing domain, and gaining focus reloads the value from the race so changes made
 * elsewhere appear. One of the fill methods must run before update or a selection, since they
 * create the field editor both of these read.
 */
package com.ixrorex.rw.editor.raceresults.actions;

import com.ixrorex.emf.editoradapter.wizards.fieldeditors.FieldDescriptor;
import com.ixrorex.emf.editoradapter.wizards.fieldeditors.FieldEditor;
import com.ixrorex.emf.editoradapter.wizards.fieldeditors.IFieldDescriptor;
import com.ixrorex.rw.model.edit.RegattaEditPlugin;
import com.ixrorex.rw.model.edit.utils.ModelEditUtils;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RegattaPackage;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class RaceStatusComboContributionItem extends ContributionItem  implements Listener {

	private static Logger logger = LogManager.getLogger(RaceStatusComboContributionItem.class);

	private Race race;
	private FieldEditor raceStatusFieldEditor;
	private ToolItem toolitem;

	private AdapterFactoryItemDelegator delegator;
	private  EditingDomain editingDomain;


	/**
	 * The race must not be null; the adapter factory supplies the property descriptors that
	 * createControl later asks the delegator for.
	 */
	public RaceStatusComboContributionItem(Race race, AdapterFactory adapterFactory, EditingDomain editingDomain) {
		Assert.isNotNull(race);

		this.race = race;
		delegator = new AdapterFactoryItemDelegator(adapterFactory);

		this.editingDomain = editingDomain;
	}

	@Override
	public void update() {

		// Pulls the current status from the model into the control, replacing whatever the control
		// shows.
		raceStatusFieldEditor.setValue(race.getRaceStatus());
		
		super.update();
	}

	private Control createControl(Composite parent) {
		EStructuralFeature feature = RegattaPackage.Literals.RACE__RACE_STATUS;
		// The descriptor is looked up by the feature's name through the race's item provider.
		final IItemPropertyDescriptor raceStatusItemPropertyDescriptor = delegator.getPropertyDescriptor(
				race,
				feature.getName());

		IFieldDescriptor raceStatusFieldDescriptor =
				new FieldDescriptor(
						race,
						raceStatusItemPropertyDescriptor);
		raceStatusFieldEditor = raceStatusFieldDescriptor.createFieldEditor(parent);
		raceStatusFieldEditor.setValue(race.getRaceStatus());

		Control raceStatusControl = raceStatusFieldEditor.getControl();
		raceStatusControl.setEnabled(true);
		// Packing gives the control its preferred size, which fill(ToolBar, int) uses as the tool
		// item width.
		raceStatusControl.pack();
		raceStatusControl.setVisible(true);

        // Both selection kinds commit the value; focus-in refreshes it, see handleEvent.
        raceStatusControl.addListener(SWT.Selection, this);
        raceStatusControl.addListener(SWT.DefaultSelection, this);
		raceStatusControl.addListener(SWT.FocusIn, this);

		return raceStatusFieldEditor.getControl();
	}

	public void dispose() {
		race = null;
	}


	public final void fill(Composite parent) {
		createControl(parent);
	}

	public void fill(ToolBar parent, int index) {

		// A separator tool item is the kind that can host an arbitrary control.
		toolitem = new ToolItem(parent, SWT.SEPARATOR, index);
		Control control = createControl(parent);
		// makes sure that the toolbar shows the control correctly
		toolitem.setWidth(control.getSize().x);
		toolitem.setControl(control);

	}

	private void onSelection() {
		logger.debug("onSelection() setting race status in race to " + raceStatusFieldEditor.getValue());		
		EditingDomain ed = ModelEditUtils.getEditingDomain(race);
		// Going through the command stack makes the status change undoable like other model edits.
		Command cmd =  SetCommand.create(ed, race, RegattaPackage.eINSTANCE.getRace_RaceStatus(), raceStatusFieldEditor.getValue());
		ed.getCommandStack().execute(cmd);
	}

	@Override
	public void handleEvent(Event event) {
		
		switch (event.type) {
		case SWT.Selection:
		case SWT.DefaultSelection:
			onSelection();
            break;
		case SWT.FocusIn:
            // Refresh on focus so the control reflects the race's current status before the user
            // edits it.
            update();
            break;
		}
	}

	/**
	 * Returns the resource locator of the regatta edit plugin.
	 */
	protected ResourceLocator getResourceLocator() {
		return RegattaEditPlugin.INSTANCE;
	}

}
