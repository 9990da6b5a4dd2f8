package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.EList;

/** The schedule of one day: its time slots in order. */
public class DailySchedule extends ModelObject {
	public EList<TimeSlot> getTimeSlots() {
		return get("timeSlots");
	}
}
