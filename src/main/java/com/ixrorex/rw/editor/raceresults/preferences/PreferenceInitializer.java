/*
 * Supplies the default values for the four race results preference keys in the editor plugin's
 * preference store, so the getters in PreferenceUtils return these values until a user stores
 * another.
 */
package com.ixrorex.rw.editor.raceresults.preferences;

import com.ixrorex.rw.editor.raceresults.RaceResultsEditorPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Initialization class for default preferences
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {
    /**
     * Construction
     */
    public PreferenceInitializer() {
        super();
    }
    /**
     * Set the default preference values in the store.
     */
    public void initializeDefaultPreferences() {
        IPreferenceStore store = RaceResultsEditorPlugin.getPlugin().getPreferenceStore();
        
        store.setDefault(PreferenceConstants.P_SHOW_SPRINT_WINNING_TIME_COLUMN, false);
        // Auto-fit is the only option on by default; the other three start unchecked on the
        // preference page.
        store.setDefault(PreferenceConstants.P_AUTO_FIT_COLUMNS_ON_EXPAND_AND_COLLAPSE, true);
        store.setDefault(PreferenceConstants.P_SHOW_HEAD_RACE_BOW_NUMBER_COLUMN, false);
        store.setDefault(PreferenceConstants.P_SHOW_PHOTO_FINISH_TAB, false);
    }
}
