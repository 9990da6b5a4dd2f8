package com.ixrorex.emf.util.edit;

import com.ixrorex.rw.model.regatta.Regatta;

import org.eclipse.emf.edit.command.ChangeCommand;

/**
 * A change command over the whole regatta: what doExecute changes
 * directly in the model is recorded, so that it can be undone.
 */
public abstract class EnhancedChangeCommand extends ChangeCommand {

	public EnhancedChangeCommand(Regatta regatta) {
		super(regatta);
	}
}
