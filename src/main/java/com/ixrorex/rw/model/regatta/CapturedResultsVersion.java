package com.ixrorex.rw.model.regatta;

/** The versions in which a split is captured. */
public enum CapturedResultsVersion implements ModelEnum {
	PRIMARY, BACKUP, CHECKED
}
