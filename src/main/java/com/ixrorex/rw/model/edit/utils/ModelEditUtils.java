package com.ixrorex.rw.model.edit.utils;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RegattaPackage;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.rw.model.utils.ModelUtils;
import com.ixrorex.rw.model.utils.ResultException;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Editing domain and commands of the model. */
public class ModelEditUtils {

	public static EditingDomain getEditingDomain(EObject eObject) {
		return AdapterFactoryEditingDomain.getEditingDomainFor(eObject);
	}

	/**
	 * @return a command that sets the time of the winning (fastest) split at the milestone
	 * @throws ResultException when no split is captured there
	 */
	public static Command createSetWinningTimeForRaceCommand(Race race, long time, TimingMilestone timingMilestone,
			boolean backup) throws ResultException {
		CapturedSplit winningSplit = ModelUtils.getWinningSplit(race, timingMilestone, backup);

		if (winningSplit == null) {
			throw new ResultException("No finish split is captured for " + ModelUtils.getRaceTitle(race));
		}
		return SetCommand.create(getEditingDomain(race), winningSplit.getSplitResult(),
				RegattaPackage.eINSTANCE.getSplitResult_Time(), time);
	}
}
