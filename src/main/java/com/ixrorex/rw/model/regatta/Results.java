package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.EList;

/** The final splits of a racing crew. */
public class Results extends ModelObject {
	public EList<SplitResult> getSplitResult() {
		return get("splitResult");
	}
}
