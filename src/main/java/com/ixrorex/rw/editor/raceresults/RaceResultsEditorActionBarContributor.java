/*
 * Adds three toolbar buttons that raise, lower or reset the font-size offset of the active race
 * results editor, after the toolbar items the regatta base contributor supplies. Each button looks
 * up the active workbench part when it is pressed, so one contributor instance serves whichever
 * editor is active at that moment.
 */
package com.ixrorex.rw.editor.raceresults;

import com.ixrorex.rw.model.editor.actioncontributor.RegattaActionBarContributor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IWorkbenchPart;

public class RaceResultsEditorActionBarContributor extends
		RegattaActionBarContributor {
	

	/**
	 * The font buttons are added only if this is true when contributeToToolBar runs; changing it
	 * afterwards does not add or remove them.
	 */
	boolean allowChangingFontSize = false;
	
	/**
	 * Steps the delta by one from its current value, e.g. 2 becomes 3; a press while another kind
	 * of part is active does nothing.
	 */
	private Action increaseFontSizeAction = new Action("Increase Font Size", IAction.AS_PUSH_BUTTON) {
		public void run() {
		    IWorkbenchPart activeEditor = getActiveWorkbenchPart();
			
			if (activeEditor instanceof RaceResultsEditor) {
				RaceResultsEditor raceResultsEditor = (RaceResultsEditor) activeEditor;
				raceResultsEditor.setFontSizeDelta(raceResultsEditor.getFontSizeDelta() + 1);
			}
		}
	};

	private Action decreaseFontSizeAction = new Action("Decrease Font Size", IAction.AS_PUSH_BUTTON) {
		public void run() {
		    IWorkbenchPart activeEditor = getActiveWorkbenchPart();
			
			if (activeEditor instanceof RaceResultsEditor) {
				RaceResultsEditor raceResultsEditor = (RaceResultsEditor) activeEditor;
				raceResultsEditor.setFontSizeDelta(raceResultsEditor.getFontSizeDelta() -1 );
			}
		}
	};
	
	private Action restoreFontSizeAction = new Action("Restore Font Size", IAction.AS_PUSH_BUTTON) {
		public void run() {
		    IWorkbenchPart activeEditor = getActiveWorkbenchPart();
			
			if (activeEditor instanceof RaceResultsEditor) {
				RaceResultsEditor raceResultsEditor = (RaceResultsEditor) activeEditor;
				// Restore sets the delta back to zero outright rather than stepping it.
				raceResultsEditor.setFontSizeDelta(0);
			}
		}
	};

	
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// Base contributions come first, so the font buttons appear after them in the toolbar.
		super.contributeToToolBar(toolBarManager);
		
		if (allowChangingFontSize) {
			increaseFontSizeAction.setImageDescriptor(ImageProvider.getInstance().getIncreaseFontSizeIcon());
			toolBarManager.add(increaseFontSizeAction);
			
			decreaseFontSizeAction.setImageDescriptor(ImageProvider.getInstance().getDecreaseFontSizeIcon());
			toolBarManager.add(decreaseFontSizeAction);
			
			restoreFontSizeAction.setImageDescriptor(ImageProvider.getInstance().getRestoreFontSizeIcon());
			toolBarManager.add(restoreFontSizeAction);
		}
	}
}
