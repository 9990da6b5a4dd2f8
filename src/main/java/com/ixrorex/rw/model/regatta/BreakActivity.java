package com.ixrorex.rw.model.regatta;

/** A named break in the schedule. */
public class BreakActivity extends TimeSlot {
	public String getName() {
		return get("name");
	}
}
