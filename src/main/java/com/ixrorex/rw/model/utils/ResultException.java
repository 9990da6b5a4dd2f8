package com.ixrorex.rw.model.utils;

/** A result could not be read or changed. */
public class ResultException extends Exception {
	private static final long serialVersionUID = 1L;

	public ResultException(String message) {
		super(message);
	}
}
