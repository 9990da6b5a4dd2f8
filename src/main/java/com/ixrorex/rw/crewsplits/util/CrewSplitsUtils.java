package com.ixrorex.rw.crewsplits.util;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.RacingCrew;
import com.ixrorex.rw.model.regatta.Regatta;
import com.ixrorex.rw.model.regatta.Results;
import com.ixrorex.rw.model.regatta.SplitResult;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.rw.model.utils.ModelUtils;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/** Approval and finalization of captured splits, inside a change command */
public class CrewSplitsUtils {

	/**
	 * @return the version to approve: the first expected version when every expected version
	 * is captured and all agree on the time, else null
	 */
	public static CapturedResultsVersion computeCheckedVersion(Regatta regatta, List<CapturedResultsVersion> expectedVersions,
			MilestoneResultSet milestoneResultSet) {
		Long time = null;

		for (CapturedResultsVersion version : expectedVersions) {
			SplitResult splitResult = getSplitResult(milestoneResultSet, version);
			if (splitResult == null || (time != null && time != splitResult.getTime())) {
				return null;
			}
			time = splitResult.getTime();
		}
		return time == null ? null : expectedVersions.get(0);
	}

	/** Approves the split of the version: adds a CHECKED copy of it. */
	public static void createCheckedCapturedSplit(Regatta regatta, TimingMilestone timingMilestone,
			MilestoneResultSet milestoneResultSet, CapturedResultsVersion version) throws CrewSplitsException {
		CapturedSplit checkedSplit = new CapturedSplit();
		checkedSplit.setVersion(CapturedResultsVersion.CHECKED);
		checkedSplit.setSplitResult(EcoreUtil.copy(getRequiredSplitResult(milestoneResultSet, version)));
		milestoneResultSet.getCapturedSplit().add(checkedSplit);
	}

	/** @return true when a split is captured in every version the milestone expects */
	public static boolean isAllExpectedSplitsPopulated(MilestoneResultSet milestoneResultSet) {
		for (CapturedResultsVersion version : milestoneResultSet.getTimingMilestone().getExpectedVersions()) {
			if (getSplitResult(milestoneResultSet, version) == null) {
				return false;
			}
		}
		return true;
	}

	/** Finalizes the split of the version and, with updateResults, writes it into the crew's results. */
	public static void setSelectedSplitResult(MilestoneResultSet milestoneResultSet, CapturedResultsVersion version,
			boolean updateResults) throws CrewSplitsException {
		SplitResult splitResult = getRequiredSplitResult(milestoneResultSet, version);
		milestoneResultSet.setSelectedSplitResultVersion(version);

		if (updateResults) {
			RacingCrew racingCrew = ((RacingCrewSplits) milestoneResultSet.eContainer()).getRacingCrew();
			if (racingCrew.getResults() == null) {
				racingCrew.setResults(new Results());
			}
			List<SplitResult> results = racingCrew.getResults().getSplitResult();
			results.removeIf(result -> result.getTimingMilestone() == splitResult.getTimingMilestone());
			results.add(EcoreUtil.copy(splitResult));
		}
	}

	/** @return the crew's splits at the milestone, or null; with create, new ones when the crew has none there */
	public static MilestoneResultSet getMilestoneResultSet(RacingCrew racingCrew, TimingMilestone timingMilestone, boolean create) {
		RaceSplits raceSplits = ModelUtils.getRaceSplits(racingCrew.getRace());

		for (RacingCrewSplits racingCrewSplits : raceSplits == null ? List.<RacingCrewSplits>of() : raceSplits.getRacingCrewSplits()) {
			if (racingCrewSplits.getRacingCrew() == racingCrew) {
				for (MilestoneResultSet milestoneResultSet : racingCrewSplits.getMilestoneResultSet()) {
					if (milestoneResultSet.getTimingMilestone() == timingMilestone) {
						return milestoneResultSet;
					}
				}
				if (create) {
					MilestoneResultSet milestoneResultSet = new MilestoneResultSet();
					milestoneResultSet.setTimingMilestone(timingMilestone);
					racingCrewSplits.getMilestoneResultSet().add(milestoneResultSet);
					return milestoneResultSet;
				}
			}
		}
		return null;
	}

	private static SplitResult getSplitResult(MilestoneResultSet milestoneResultSet, CapturedResultsVersion version) {
		CapturedSplit capturedSplit = milestoneResultSet.getCapturedSplit(version);
		return capturedSplit == null ? null : capturedSplit.getSplitResult();
	}

	private static SplitResult getRequiredSplitResult(MilestoneResultSet milestoneResultSet, CapturedResultsVersion version)
			throws CrewSplitsException {
		SplitResult splitResult = getSplitResult(milestoneResultSet, version);
		if (splitResult == null) {
			throw new CrewSplitsException("No " + version + " split is captured at "
					+ milestoneResultSet.getTimingMilestone().getName());
		}
		return splitResult;
	}
}
