/*
 * Base of the regatta editors, which follow the command stack of the open document's editing
 * domain. After each command an editor redraws itself and reports its dirty state. Saving goes
 * through the document manager. The listener added in init is removed in dispose, so the two calls
 * must pair.
 */
package com.ixrorex.rw.model.editor;

import com.ixrorex.rw.model.manager.RegattaModelManager;

import java.io.IOException;
import java.util.EventObject;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

/** An editor of the regatta document: dirty, saved and refreshed through its command stack */
public abstract class RegattaEditor extends EditorPart implements CommandStackListener {
	private static Logger logger = LogManager.getLogger(RegattaEditor.class);

	/** Shows the model as it is now. */
	protected abstract void refresh();

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		// Registering here makes commands on the document's stack call commandStackChanged on this
		// editor.
		getDocument().getEditingDomain().getCommandStack().addCommandStackListener(this);
	}

	protected RegattaModelManager getDocument() {
		return RegattaModelManager.getEDocumentManager();
	}

	public void commandStackChanged(EventObject event) {
		refresh();
		// Tells the workbench to ask isDirty again, which reads the stack's save state.
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public boolean isDirty() {
		return getDocument().isDirty();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			getDocument().save();
		} catch (IOException e) {
			// A failed save is only logged, and saveIsDone is never reached, so the editor stays
			// dirty.
			logger.error("Couldn't save the regatta", e);
		}
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void dispose() {
		getDocument().getEditingDomain().getCommandStack().removeCommandStackListener(this);
		super.dispose();
	}
}
