package com.ixrorex.rw.model.utils;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.util.CrewSplitsUtils;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RaceCourse;
import com.ixrorex.rw.model.regatta.RacingCrew;
import com.ixrorex.rw.model.regatta.Regatta;
import com.ixrorex.rw.model.regatta.SplitResult;
import com.ixrorex.rw.model.regatta.TimingMilestone;

import java.util.List;

/** Reads races, courses and results of the model. */
public class ModelUtils {

	public static RaceCourse getRaceCourse(Race race) {
		return race.getRaceCourse();
	}

	public static String getRaceTitle(Race race) {
		return race.getName();
	}

	public static String getTimingMilestoneTitle(TimingMilestone timingMilestone) {
		return timingMilestone.getName();
	}

	/** @return the splits captured in the race, or null when there are none */
	public static RaceSplits getRaceSplits(Race race) {
		for (RaceSplits raceSplits : ((Regatta) race.eContainer()).getRaceSplits()) {
			if (raceSplits.getRace() == race) {
				return raceSplits;
			}
		}
		return null;
	}

	/** @return the last milestone of the course, where the race finishes, or null for no course */
	public static TimingMilestone getRequiredFinishTimingMilestone(RaceCourse raceCourse) {
		if (raceCourse == null || raceCourse.getTimingMilestone().isEmpty()) {
			return null;
		}
		List<TimingMilestone> timingMilestones = raceCourse.getTimingMilestone();
		return timingMilestones.get(timingMilestones.size() - 1);
	}

	/** @return the fastest finish split captured in the PRIMARY (or BACKUP) version, or -1 when there is none */
	public static long getFinishWinningTimeForRace(Race race, boolean backup) {
		CapturedSplit winningSplit = getWinningSplit(race, getRequiredFinishTimingMilestone(getRaceCourse(race)), backup);
		return winningSplit == null ? -1 : winningSplit.getSplitResult().getTime();
	}

	/** @return the fastest split at the milestone captured in the PRIMARY (or BACKUP) version, or null */
	public static CapturedSplit getWinningSplit(Race race, TimingMilestone timingMilestone, boolean backup) {
		CapturedResultsVersion version = backup ? CapturedResultsVersion.BACKUP : CapturedResultsVersion.PRIMARY;
		CapturedSplit winningSplit = null;

		for (RacingCrew racingCrew : race.getRacingCrews()) {
			MilestoneResultSet milestoneResultSet = CrewSplitsUtils.getMilestoneResultSet(racingCrew, timingMilestone, false);
			CapturedSplit capturedSplit = milestoneResultSet == null ? null : milestoneResultSet.getCapturedSplit(version);

			if (capturedSplit != null && capturedSplit.getSplitResult() != null && (winningSplit == null
					|| capturedSplit.getSplitResult().getTime() < winningSplit.getSplitResult().getTime())) {
				winningSplit = capturedSplit;
			}
		}
		return winningSplit;
	}

	public static boolean isRacingCrewStatusOKForResults(RacingCrew racingCrew) {
		return "OK".equals(racingCrew.getStatus());
	}

	/** @return the crew's final split at the first milestone of the course, or -1 when there is none */
	public static long getStartSplitTimeForRacingCrew(RacingCrew racingCrew) {
		RaceCourse raceCourse = getRaceCourse(racingCrew.getRace());

		if (racingCrew.getResults() != null && raceCourse != null && !raceCourse.getTimingMilestone().isEmpty()) {
			for (SplitResult splitResult : racingCrew.getResults().getSplitResult()) {
				if (splitResult.getTimingMilestone() == raceCourse.getTimingMilestone().get(0)) {
					return splitResult.getTime();
				}
			}
		}
		return -1;
	}
}
