package com.ixrorex.rw.model.regatta;

import com.ixrorex.rw.crewsplits.RaceSplits;

import org.eclipse.emf.common.util.EList;

/** The regatta: its races, courses, stages, daily schedules and captured splits. */
public class Regatta extends ModelObject {
	public String getName() {
		return get("name");
	}

	public EList<Race> getRaces() {
		return get("races");
	}

	public EList<DailySchedule> getDailySchedules() {
		return get("dailySchedules");
	}

	public EList<RaceSplits> getRaceSplits() {
		return get("raceSplits");
	}
}
