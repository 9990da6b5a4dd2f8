package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.ModelObject;
import com.ixrorex.rw.model.regatta.TimingMilestone;

import org.eclipse.emf.common.util.EList;

/** The splits of a crew captured at one milestone, in each version, and the version selected (finalized) for its results. */
public class MilestoneResultSet extends ModelObject {
	public TimingMilestone getTimingMilestone() {
		return get("timingMilestone");
	}

	public void setTimingMilestone(TimingMilestone value) {
		set("timingMilestone", value);
	}

	public EList<CapturedSplit> getCapturedSplit() {
		return get("capturedSplit");
	}

	public boolean isSetSelectedSplitResultVersion() {
		return eIsSet(eClass().getEStructuralFeature("selectedSplitResultVersion"));
	}

	public CapturedResultsVersion getSelectedSplitResultVersion() {
		return get("selectedSplitResultVersion");
	}

	public void setSelectedSplitResultVersion(CapturedResultsVersion value) {
		set("selectedSplitResultVersion", value);
	}

	/** @return the split captured in the version, or null when there is none */
	public CapturedSplit getCapturedSplit(CapturedResultsVersion version) {
		for (CapturedSplit capturedSplit : getCapturedSplit()) {
			if (capturedSplit.getVersion() == version) {
				return capturedSplit;
			}
		}
		return null;
	}
}
