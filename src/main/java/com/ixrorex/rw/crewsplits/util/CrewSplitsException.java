package com.ixrorex.rw.crewsplits.util;

/** A split could not be approved or finalized. */
public class CrewSplitsException extends Exception {
	private static final long serialVersionUID = 1L;

	public CrewSplitsException(String message) {
		super(message);
	}
}
