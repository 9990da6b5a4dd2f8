package com.ixrorex.rw.model.regatta;

/** The state of a race. */
public enum RaceStatusType implements ModelEnum {
	SCHEDULED, RACING, UNOFFICIAL, OFFICIAL, SCRATCHED
}
