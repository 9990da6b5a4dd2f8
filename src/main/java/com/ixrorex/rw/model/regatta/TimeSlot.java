package com.ixrorex.rw.model.regatta;

import com.ixrorex.utils.datetime.castor.Time;

/** A slot of a daily schedule: its start time, fixed or following the slot before, and its duration. */
public abstract class TimeSlot extends ModelObject {
	public Time getStartTime() {
		return get("startTime");
	}

	public Time getDuration() {
		return get("duration");
	}

	public boolean isFixedStartTime() {
		return (Boolean) get("fixedStartTime");
	}
}
