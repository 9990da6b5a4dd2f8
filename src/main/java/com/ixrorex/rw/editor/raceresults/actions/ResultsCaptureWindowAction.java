/*
 * Opens the split capture dialog for one race at one timing milestone, as the primary or backup
 * capture depending on the flag. Before opening the dialog it pauses auto-save when auto-save is
 * active, and resumes it in the finally block afterwards.
 */
package com.ixrorex.rw.editor.raceresults.actions;

import com.ixrorex.rw.autosave.AutoSaver;
import com.ixrorex.rw.capturedresults.dialogs.SprintResultsCaptureDialog;
import com.ixrorex.rw.editor.actions.ToolbarAction;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.rw.model.utils.ModelUtils;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ResultsCaptureWindowAction extends ToolbarAction {

	private static Logger logger = Logger.getLogger(ResultsCaptureWindowAction.class);

	Race race;
	TimingMilestone timingMilestone;
	boolean backup;

	public ResultsCaptureWindowAction(Race race, TimingMilestone timingMilestone, boolean backup) {
		this.race = race;
		this.timingMilestone = timingMilestone;		
		this.backup = backup;
	}

	@Override
	public String getImageFileName() {
		return "time_obj.gif";
	}

	@Override
	public String getText() {
		// E.g. with backup true the label reads "Capture backup splits at " followed by the
		// milestone title; otherwise the word "backup" is left out.
		String version = backup ? "backup " : "";
		
		return "Capture " + version + "splits at " + ModelUtils.getTimingMilestoneTitle(timingMilestone);
	}

	@Override
	public String getToolTipText() {
		return getText();
	}

	@Override
	public void run() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		TitleAreaDialog dialog = new SprintResultsCaptureDialog(window.getShell(), race, timingMilestone, backup);
		boolean suspendSucessful = false;

		try {
			if (AutoSaver.INSTANCE.getAutoSaveManager().isActivated()) {
				// The dialog opens only if suspend reports success; with auto-save off there is
				// nothing to pause, so it opens directly.
				suspendSucessful = AutoSaver.INSTANCE.getAutoSaveManager().suspend(5);
			} else {
				suspendSucessful = true;
			}
			
			if (suspendSucessful) {
				dialog.open();
			} else {
				// When the save lock cannot be obtained the user is told to retry and the capture
				// dialog is not opened.
				String[] buttonLabels = {
						IDialogConstants.OK_LABEL
				};
				MessageDialog msgDialog = new MessageDialog(
						window.getShell(), "Save in progress", null, 
						"Could not acquire save lock, because a save is in progress. Try again after the save completes", 
						MessageDialog.WARNING, 
						buttonLabels, 0);
				
				msgDialog.open();
			}	
		} catch (InterruptedException e) {
			suspendSucessful= false;
		} finally {
			// Resume runs on every exit path, including an interrupted wait, whenever auto-save is
			// active.
			if (AutoSaver.INSTANCE.getAutoSaveManager().isActivated()) {
				AutoSaver.INSTANCE.getAutoSaveManager().resume();
			}
		}
	}
}
