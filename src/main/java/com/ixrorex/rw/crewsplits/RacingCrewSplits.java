package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.ModelObject;
import com.ixrorex.rw.model.regatta.RacingCrew;

import org.eclipse.emf.common.util.EList;

/** The splits captured for one racing crew, milestone by milestone. */
public class RacingCrewSplits extends ModelObject {
	public RacingCrew getRacingCrew() {
		return get("racingCrew");
	}

	public EList<MilestoneResultSet> getMilestoneResultSet() {
		return get("milestoneResultSet");
	}
}
