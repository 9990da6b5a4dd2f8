package com.ixrorex.rw.model.regatta;

/** How the races of a stage are run. */
public enum StageFormatCategory implements ModelEnum {
	SPRINT, HEAD
}
