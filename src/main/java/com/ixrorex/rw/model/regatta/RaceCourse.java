package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.EList;

/** A race course: its timing milestones in order, the first the start and the last the finish. */
public class RaceCourse extends ModelObject {
	public EList<TimingMilestone> getTimingMilestone() {
		return get("timingMilestone");
	}
}
