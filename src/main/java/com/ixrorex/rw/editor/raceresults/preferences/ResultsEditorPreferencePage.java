/*
 * Builds the results editor's preference page, with one checkbox field editor for each race
 * results preference key, all bound to the editor plugin's preference store. The field editors
 * load their values from that store when the page opens and write them back when the user applies
 * or confirms the page.
 */
package com.ixrorex.rw.editor.raceresults.preferences;

import com.ixrorex.rw.editor.raceresults.RaceResultsEditorPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Container for preferences that can be set for the results editor.
 */
public class ResultsEditorPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Construction
	 */
	public ResultsEditorPreferencePage() {
		// GRID lays each field editor out in a grid of columns under the page's field editor
		// parent.
		super(GRID);
		setPreferenceStore(RaceResultsEditorPlugin.getPlugin().getPreferenceStore());
		setDescription("Preferences for editing race results");
	}

	/**
	 * Create the field editors for the preference page.
	 */
	public void createFieldEditors() {
		// The ampersand in each label marks the letter after it as the checkbox's mnemonic.
		addField(new BooleanFieldEditor(
				PreferenceConstants.P_SHOW_SPRINT_WINNING_TIME_COLUMN, 
				"&Winning time field displays as column in the results editor grid (checked) or toolbar", 
				getFieldEditorParent()));
		addField(new BooleanFieldEditor(
				PreferenceConstants.P_AUTO_FIT_COLUMNS_ON_EXPAND_AND_COLLAPSE, 
				"&Columns in the results editor grid should be automatically resized to fit", 
				getFieldEditorParent()));
		addField(new BooleanFieldEditor(
				PreferenceConstants.P_SHOW_HEAD_RACE_BOW_NUMBER_COLUMN, 
				"&Include the head race bow number column (checked) or prepend bow number to crew name", 
				getFieldEditorParent()));
		addField(new BooleanFieldEditor(
				PreferenceConstants.P_SHOW_PHOTO_FINISH_TAB, 
				"&Show the photo finish tab where the finish line images can be analyzed", 
				getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
	
}
