package com.ixrorex.rw.editor.raceresults.preferences;

import com.ixrorex.rw.editor.raceresults.RaceResultsEditorPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Utilities class for race results preferences 
 */
public class PreferenceUtils {
	/**
	 * Get whether or not to show the winning time column.
	 * Or the toolbar item in the case of a crew event.
	 * @return true if the winning time column should be shown.
	 */
   	public static boolean shouldShowWinningTimeColumn(){
   		// Each call reads the store afresh, so a changed preference is seen on the next call;
   		// false, the default, means the toolbar item.
   		IPreferenceStore store = RaceResultsEditorPlugin.getPlugin().getPreferenceStore();
   		return store.getBoolean(PreferenceConstants.P_SHOW_SPRINT_WINNING_TIME_COLUMN);
   	}
	/**
	 * Get whether or not the columns should be auto resized on expand and collapse.
	 * @return True if the column should be resized.
	 */
   	public static boolean shouldAutoFitOnExpandAndCollapseColumns(){
   		IPreferenceStore store = RaceResultsEditorPlugin.getPlugin().getPreferenceStore();
   		return store.getBoolean(PreferenceConstants.P_AUTO_FIT_COLUMNS_ON_EXPAND_AND_COLLAPSE);
   	}
	/**
	 * Get whether or not to include the bow number column.
	 * @return true if the bow number column should be shown.
	 */
   	public static boolean shouldShowHeadRaceBowNumberColumn(){
   		// False, the default, means the bow number is prepended to the crew name instead of
   		// getting its own column.
   		IPreferenceStore store = RaceResultsEditorPlugin.getPlugin().getPreferenceStore();
   		return store.getBoolean(PreferenceConstants.P_SHOW_HEAD_RACE_BOW_NUMBER_COLUMN);
   	}

	/**
	 * Get whether or not the photo finish tab should be shown.
	 * @return true if the photo finish tab should be shown
	 */
   	public static boolean shouldShowPhotoFinishTab(){
   		IPreferenceStore store = RaceResultsEditorPlugin.getPlugin().getPreferenceStore();
   		return store.getBoolean(PreferenceConstants.P_SHOW_PHOTO_FINISH_TAB);
   	}
}
