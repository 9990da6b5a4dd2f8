package com.ixrorex.rw.model.regatta;

/** A crew racing in a race, its status (OK while it races) and its final results. */
public class RacingCrew extends ModelObject {
	public String getName() {
		return get("name");
	}

	public String getStatus() {
		return get("status");
	}

	public Race getRace() {
		return get("race");
	}

	public Results getResults() {
		return get("results");
	}

	public void setResults(Results value) {
		set("results", value);
	}
}
