/*
 * Fills a capture menu with one results-capture action per timing milestone of a race's course, in
 * the course's milestone order, passing the backup flag on to each action.
 */
package com.ixrorex.rw.editor.raceresults.actions;

import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RaceCourse;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.rw.model.utils.ModelUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.IMenuManager;

public class ResultActionUtils {

	private static Logger logger = Logger.getLogger(ResultActionUtils.class);
	public static void createCaptureMenu(Race race, IMenuManager liveCaptureMenu,
			boolean backup) {
		RaceCourse raceCourse = ModelUtils.getRaceCourse(race);
		
		if (raceCourse != null) {
			List<TimingMilestone> timingMilestones = raceCourse.getTimingMilestone();
			
			for (TimingMilestone timingMilestone : timingMilestones) {
				liveCaptureMenu.add(new ResultsCaptureWindowAction(race, timingMilestone, backup));
			}
		} else {
			// Without a race course the menu is left unchanged and only an error is logged.
			logger.error("Couldn't find a race course for race " + ModelUtils.getRaceTitle(race));
		}
	}

}
