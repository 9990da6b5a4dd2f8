/*
 * Automatically approves and finalizes captured splits for every crew and timing milestone of one
 * race. For each crew's milestone result set it first creates a CHECKED split when the milestone's
 * approval flow calls for approval, then picks a version to finalize, so a CHECKED split made in
 * the same pass can be finalized at once. All changes run inside one change command on the regatta
 * document's editing domain, executed under a cancelable progress dialog. A failure on one result
 * set is logged and the loop continues with the next.
 */
package com.ixrorex.rw.editor.raceresults.actions;

import com.ixrorex.emf.util.edit.EnhancedChangeCommand;
import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.crewsplits.util.CrewSplitsException;
import com.ixrorex.rw.crewsplits.util.CrewSplitsUtils;
import com.ixrorex.rw.editor.actions.BasicAction;
import com.ixrorex.rw.editor.raceresults.RaceResultsEditorPlugin;
import com.ixrorex.rw.model.manager.RegattaModelManager;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.Regatta;
import com.ixrorex.rw.model.regatta.SplitApprovalFlow;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.utils.exception.ExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SelectSplitsForApprovalAction extends BasicAction { 
	private static Logger logger = LogManager.getLogger(SelectSplitsForApprovalAction.class);

	/**
	 * Taken from the RaceSplits at construction, so run works on that race's crews.
	 */
	List<RacingCrewSplits> racingCrewSplitsLists;
	
	public SelectSplitsForApprovalAction(RaceSplits raceSplits) {
		racingCrewSplitsLists = raceSplits.getRacingCrewSplits();
	}
	
	@Override
	public String getText() {
		return "Auto-select splits for approval";
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ExtendedImageRegistry.INSTANCE.getImageDescriptor(RaceResultsEditorPlugin.getPlugin().getImage("full/obj16/time_add.png")); 
	}

	@Override
	public String getImageFileName() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return "Auto-select splits for approval";
	}

	@Override
	public void run() {
		final Regatta regatta = RegattaModelManager.getEDocumentManager().getRegatta();
		// The command is built inside the runnable so its work reports to the dialog's progress
		// monitor.
		IRunnableWithProgress runnable = new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				EnhancedChangeCommand changeCommand = new EnhancedChangeCommand(regatta) {
					@Override
					protected void doExecute() {			
						try {
							// One unit of work is declared per crew.
							monitor.beginTask("Selecting splits for approval", racingCrewSplitsLists.size());
							
							for (RacingCrewSplits racingCrewSplits : racingCrewSplitsLists) {
								List<MilestoneResultSet> milestoneResultSets = racingCrewSplits.getMilestoneResultSet();
								for (MilestoneResultSet milestoneResultSet : milestoneResultSets) {
									TimingMilestone timingMilestone = milestoneResultSet.getTimingMilestone();									
									SplitApprovalFlow approvalFlow = timingMilestone.getSplitApprovalFlow();

									// Only these three flows approve here; for any other flow
									// approval is skipped, but finalizing below still runs.
									switch (approvalFlow) {
									case LIVE_CAPTURE_APPROVE_AND_FINALIZE:
									case RESULTS_MANAGER_APPROVE_AND_FINALIZE:
									case LIVE_CAPTURE_APPROVE_RESULTS_MANAGER_FINALIZE:
										try {
											approveSplits(regatta, milestoneResultSet);
										} catch (CrewSplitsException e) {
											logger.error(ExceptionUtil.getStackTrace(e), e);
										}
										break;										
									}
									// Finalizing runs after approval for every flow, so a CHECKED
									// split created just above is eligible in the same pass.
									try {
										finalizeSplits(regatta, milestoneResultSet);
									} catch (CrewSplitsException e) {
										logger.error(ExceptionUtil.getStackTrace(e), e);
									}
								}
							}							
						} finally {
							monitor.done();														
						}
					}
				};

				EditingDomain ed = RegattaModelManager.getEDocumentManager().getEDocument().getEditingDomainProvider().getEditingDomain();
				// Running through the command stack makes the whole batch a single undoable
				// change.
				ed.getCommandStack().execute(changeCommand);
			}
		};
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell);

		try {						
			progressMonitorDialog.setOpenOnRun(true);
			// fork false runs the runnable in the UI thread; cancelable true lets the dialog offer
			// cancel.
			progressMonitorDialog.run(false, true, runnable);												

		} catch (InvocationTargetException   | InterruptedException e) {
		} catch (OperationCanceledException e) {
		} 
	}	
	
	/**
	 * Creates a CHECKED split from a version chosen by CrewSplitsUtils, unless the result set
	 * already has a finalized version or already holds a CHECKED split; both of those cases are
	 * only logged. When no version can be computed nothing is created.
	 */
	private void approveSplits(Regatta regatta, MilestoneResultSet milestoneResultSet) throws CrewSplitsException {
		TimingMilestone timingMilestone = milestoneResultSet.getTimingMilestone();									
		List<CapturedResultsVersion> expectedVersions = timingMilestone.getExpectedVersions();									

		if (!milestoneResultSet.isSetSelectedSplitResultVersion()) {					
			CapturedSplit capturedSplit = milestoneResultSet.getCapturedSplit(CapturedResultsVersion.CHECKED);
			if (capturedSplit != null) {
				logger.warn("Split already approved");
			} else {
				CapturedResultsVersion versionToApprove = CrewSplitsUtils.computeCheckedVersion(regatta, expectedVersions, milestoneResultSet);

				if (versionToApprove != null) {
					CrewSplitsUtils.createCheckedCapturedSplit(regatta, timingMilestone, milestoneResultSet, versionToApprove);
				}
			}
		} else {
			logger.warn("Split is already finalized");
		}
	}
	
	private void finalizeSplits(Regatta regatta, MilestoneResultSet milestoneResultSet) throws CrewSplitsException {
		// Stays null when nothing qualifies, leaving the result set unfinalized.
		CapturedResultsVersion versionToFinalize = null;

		if (!milestoneResultSet.isSetSelectedSplitResultVersion()) {					
			CapturedSplit capturedSplit = milestoneResultSet.getCapturedSplit(CapturedResultsVersion.CHECKED);

			// A CHECKED split counts only if it carries a split result. E.g. if approval created a
			// CHECKED split with a result, CHECKED is finalized; if there is none, PRIMARY is
			// finalized only when every expected split is populated.
			if (capturedSplit != null && capturedSplit.getSplitResult() != null) {						
				versionToFinalize = CapturedResultsVersion.CHECKED;
			} else {
				// Only finalize the primary version if all expected splits have been captured.
				if (CrewSplitsUtils.isAllExpectedSplitsPopulated(milestoneResultSet)) {
					versionToFinalize = CapturedResultsVersion.PRIMARY;
				}							
			}

			if (versionToFinalize != null) {
				CrewSplitsUtils.setSelectedSplitResult(milestoneResultSet, versionToFinalize, true);
			}
		} else {
			// An existing finalized version is not replaced here; it is only logged.
			CapturedResultsVersion selectedVersion = milestoneResultSet.getSelectedSplitResultVersion();
			logger.warn(selectedVersion + " split is already finalized");
		}
	}	
}
