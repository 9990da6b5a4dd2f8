package com.ixrorex.rw.model.regatta;

/** The time in milliseconds of a crew at a timing milestone. */
public class SplitResult extends ModelObject {
	public TimingMilestone getTimingMilestone() {
		return get("timingMilestone");
	}

	public void setTimingMilestone(TimingMilestone value) {
		set("timingMilestone", value);
	}

	public long getTime() {
		return (Long) get("time");
	}

	public void setTime(long value) {
		set("time", value);
	}
}
