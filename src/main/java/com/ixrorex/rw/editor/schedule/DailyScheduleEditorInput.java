package com.ixrorex.rw.editor.schedule;

import com.ixrorex.rw.model.edit.utils.ImageDescriptorSwitch;
import com.ixrorex.rw.model.regatta.DailySchedule;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input for the daily schedule editor that
 * parallels the input for other EMF editors.
 */
public class DailyScheduleEditorInput implements IEditorInput {
	/**
	 * Editor input wrapping one daily schedule; name and tooltip come from the schedule's EMF
	 * label provider.
	 */
	private DailySchedule dailySchedule;
	private AdapterFactory adapterFactory;
	private static Logger logger = LogManager.getLogger(DailyScheduleEditorInput.class);
	
	/**
	 * Constructor
	 * @param dailySchedule The daily schedule to edit.
	 */
	public DailyScheduleEditorInput(DailySchedule dailySchedule, AdapterFactory adapterFactory) {
		this.dailySchedule = dailySchedule;
		this.adapterFactory = adapterFactory;
	}

	/** 
	 * Return the image descriptor for this editor instance.
	 */
	public ImageDescriptor getImageDescriptor() {
		ImageDescriptorSwitch imageSwitch = new ImageDescriptorSwitch();
		return (ImageDescriptor) imageSwitch.doSwitch(dailySchedule);
	}

	/** 
	 * Return the name for this editor instance.
	 */
	public String getName() {
		// The adapter factory must supply an IItemLabelProvider for the schedule, or the cast
		// result is null and getText throws.
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(dailySchedule, IItemLabelProvider.class);
		return itemLabelProvider.getText(dailySchedule);
	}

	public String getToolTipText() {
		return getName();
	}

	/**
	 * Return the daily schedule element for this
	 * editor instance.
	 * @return The daily schedule element.
	 */
	public DailySchedule getDailySchedule() {
		return dailySchedule;
	}
	
	/**
	 * Return whether or not this editor input exists.
	 */
	public boolean exists() {
		// The input is an in-memory model object with no backing file, so it always exists.
		return true;
	}

	/**
	 * Return a non-transient version of the editor input for persistence.
	 * This IEditorInput element does not support being persisted,
	 * always return null.
	 */
	public IPersistableElement getPersistable() {
		// Returning null means the workbench does not reopen this editor on restart.
		return null;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}
}
