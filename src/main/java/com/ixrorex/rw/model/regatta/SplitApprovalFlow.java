package com.ixrorex.rw.model.regatta;

/** Who approves and who finalizes the splits of a timing milestone. */
public enum SplitApprovalFlow implements ModelEnum {
	LIVE_CAPTURE_FINALIZE, LIVE_CAPTURE_APPROVE_AND_FINALIZE, RESULTS_MANAGER_APPROVE_AND_FINALIZE, LIVE_CAPTURE_APPROVE_RESULTS_MANAGER_FINALIZE
}
