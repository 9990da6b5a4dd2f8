package com.ixrorex.emf.util.edit;

import com.ixrorex.rw.model.regatta.Regatta;

import org.eclipse.emf.edit.command.ChangeCommand;

/** A change command over the regatta: what doExecute changes is recorded for undo */
public abstract class EnhancedChangeCommand extends ChangeCommand {

	public EnhancedChangeCommand(Regatta regatta) {
		super(regatta);
	}
}
