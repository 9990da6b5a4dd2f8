package com.ixrorex.rw.editor.raceresults.preferences;

/**
 * Constant definitions for race results preference page 
 */
public class PreferenceConstants {
	/** preference key */
	public static final String P_SHOW_SPRINT_WINNING_TIME_COLUMN = "showSprintWinningTimeColumnPreference";

	/** preference key */
	public static final String P_AUTO_FIT_COLUMNS_ON_EXPAND_AND_COLLAPSE = "fitColumnsOnExpandAndCollapsePreference";

	/** preference key */
	public static final String P_SHOW_HEAD_RACE_BOW_NUMBER_COLUMN = "showHeadRaceBowNumberColumnPreference";

	/** preference key */
	public static final String P_SHOW_PHOTO_FINISH_TAB = "showPhotoFinishTabPreference";

}
