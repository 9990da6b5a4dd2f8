package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.EList;

/** A race of the regatta, rowed by its racing crews on a race course. */
public class Race extends ModelObject {
	public String getName() {
		return get("name");
	}

	public RaceStatusType getRaceStatus() {
		return get("raceStatus");
	}

	public Stage getStage() {
		return get("stage");
	}

	public RaceCourse getRaceCourse() {
		return get("raceCourse");
	}

	public EList<RacingCrew> getRacingCrews() {
		return get("racingCrews");
	}
}
