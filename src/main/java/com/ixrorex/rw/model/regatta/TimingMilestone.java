package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.EList;

/** A point of the course where splits are timed, the versions expected there and how they are approved. */
public class TimingMilestone extends ModelObject {
	public String getName() {
		return get("name");
	}

	public SplitApprovalFlow getSplitApprovalFlow() {
		return get("splitApprovalFlow");
	}

	public EList<CapturedResultsVersion> getExpectedVersions() {
		return get("expectedVersions");
	}
}
