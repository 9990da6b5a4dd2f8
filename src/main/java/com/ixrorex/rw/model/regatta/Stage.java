package com.ixrorex.rw.model.regatta;

/** A stage of the regatta (heats, finals...) and the format of its races. */
public class Stage extends ModelObject {
	public StageFormatCategory getFormat() {
		return get("format");
	}
}
