package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.ModelObject;
import com.ixrorex.rw.model.regatta.SplitResult;

/** A split of a crew at a milestone, as captured in one version. */
public class CapturedSplit extends ModelObject {
	public CapturedResultsVersion getVersion() {
		return get("version");
	}

	public void setVersion(CapturedResultsVersion value) {
		set("version", value);
	}

	public SplitResult getSplitResult() {
		return get("splitResult");
	}

	public void setSplitResult(SplitResult value) {
		set("splitResult", value);
	}
}
