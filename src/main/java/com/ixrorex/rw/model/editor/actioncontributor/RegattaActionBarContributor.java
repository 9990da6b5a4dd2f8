package com.ixrorex.rw.model.editor.actioncontributor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/** The action bar contributor of the regatta editors: it knows the active editor. */
public class RegattaActionBarContributor extends EditorActionBarContributor {
	private IWorkbenchPart activeWorkbenchPart;

	@Override
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		activeWorkbenchPart = part;
	}

	public IWorkbenchPart getActiveWorkbenchPart() {
		return activeWorkbenchPart;
	}
}
