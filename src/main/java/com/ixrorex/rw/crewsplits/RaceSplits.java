package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.ModelObject;
import com.ixrorex.rw.model.regatta.Race;

import org.eclipse.emf.common.util.EList;

/** The splits captured in a race, crew by crew. */
public class RaceSplits extends ModelObject {
	public Race getRace() {
		return get("race");
	}

	public EList<RacingCrewSplits> getRacingCrewSplits() {
		return get("racingCrewSplits");
	}
}
