/*
 * Wraps one race as input for the results editor. Its name and tooltip are the race title; it
 * offers no image, persistence or adapters, and it always reports that it exists.
 */
package com.ixrorex.rw.editor.raceresults;

import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.utils.ModelUtils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** Input of the results editor: one race. */
public class RaceResultsEditorInput implements IEditorInput {
	private Race race;

	public RaceResultsEditorInput(Race race) {
		this.race = race;
	}

	public Race getRace() {
		return race;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return ModelUtils.getRaceTitle(race);
	}

	public String getToolTipText() {
		return getName();
	}

	public boolean exists() {
		return true;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	/**
	 * Returns null for every adapter type asked.
	 */
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
