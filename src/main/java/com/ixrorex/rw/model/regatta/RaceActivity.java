package com.ixrorex.rw.model.regatta;

/** A slot in which a race is rowed, and the gap in bow numbers before it. */
public class RaceActivity extends TimeSlot {
	public Race getRace() {
		return get("race");
	}

	public int getBowNumberGap() {
		return (Integer) get("bowNumberGap");
	}
}
