/*
 * Lets the user type one time per racing crew of a race at a timing milestone, in the PRIMARY or
 * BACKUP version chosen at construction, prefilled from any split already captured. On OK, the
 * texts that parse become times. One change command on the editing domain's stack writes them into
 * captured splits, creating any milestone result set or captured split a crew lacks, so a single
 * undo reverts the whole capture.
 */
package com.ixrorex.rw.capturedresults.dialogs;

import com.ixrorex.emf.util.edit.EnhancedChangeCommand;
import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.util.CrewSplitsUtils;
import com.ixrorex.rw.model.edit.utils.ModelEditUtils;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RacingCrew;
import com.ixrorex.rw.model.regatta.Regatta;
import com.ixrorex.rw.model.regatta.SplitResult;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.rw.model.utils.ModelUtils;
import com.ixrorex.swt.maskededitors.TimeText;
import com.ixrorex.utils.datetime.DateTimeUtils;
import com.ixrorex.utils.datetime.castor.Time;

import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Captures the PRIMARY (or BACKUP) splits of a sprint race's crews at one milestone */
public class SprintResultsCaptureDialog extends TitleAreaDialog {
	private static Logger logger = LogManager.getLogger(SprintResultsCaptureDialog.class);

	private Race race;
	private TimingMilestone timingMilestone;
	private CapturedResultsVersion version;
	/**
	 * Insertion-ordered, so the command sets the splits in the order the crews are displayed.
	 */
	private Map<RacingCrew, Text> timeTexts = new LinkedHashMap<RacingCrew, Text>();

	public SprintResultsCaptureDialog(Shell parentShell, Race race, TimingMilestone timingMilestone, boolean backup) {
		super(parentShell);
		this.race = race;
		this.timingMilestone = timingMilestone;
		// The flag picks the version that every lookup and every new captured split in this dialog
		// uses.
		this.version = backup ? CapturedResultsVersion.BACKUP : CapturedResultsVersion.PRIMARY;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle("Capture " + version + " splits of " + ModelUtils.getRaceTitle(race));
		setMessage("The splits at " + ModelUtils.getTimingMilestoneTitle(timingMilestone) + ", as MM:SS.TT");

		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (RacingCrew racingCrew : race.getRacingCrews()) {
			new Label(composite, SWT.NONE).setText(racingCrew.getName());
			Text text = new TimeText(composite, SWT.BORDER, DateTimeUtils.TimeFormat.FORMAT_MASK_MMSSTT).getControl();
			text.setLayoutData(new GridData(100, SWT.DEFAULT));
			// Looks up without create, so opening the dialog never adds objects to the model.
			CapturedSplit capturedSplit = getCapturedSplit(racingCrew, false);
			if (capturedSplit != null) {
				text.setText(DateTimeUtils.formatTimeMMSSHH(capturedSplit.getSplitResult().getTime()));
			}
			timeTexts.put(racingCrew, text);
		}
		return area;
	}

	/** Stores the times entered as captured splits, in one command; an empty or malformed time changes nothing. */
	@Override
	protected void okPressed() {
		Map<RacingCrew, Long> times = new LinkedHashMap<RacingCrew, Long>();

		for (Map.Entry<RacingCrew, Text> entry : timeTexts.entrySet()) {
			String timeString = entry.getValue().getText();
			try {
				// The mask gives minutes, seconds and hundredths, so "00:" adds a zero hour before
				// parsing; for example, 01:23.45 becomes 00:01:23.45. A text that throws
				// ParseException is left out of the map, and that crew's split stays as it was.
				times.put(entry.getKey(), DateTimeUtils.time2Millis(Time.parseTime("00:" + timeString)));
			} catch (ParseException e) {
				logger.debug("Couldn't parse the time " + timeString);
			}
		}
		// When no time parsed, no command runs and nothing lands on the undo stack; the dialog
		// still closes.
		if (!times.isEmpty()) {
			// The cast requires the race to sit directly in a Regatta. The change command records
			// what doExecute alters, created splits included, so undo can restore it.
			ModelEditUtils.getEditingDomain(race).getCommandStack().execute(new EnhancedChangeCommand((Regatta) race.eContainer()) {
				@Override
				protected void doExecute() {
					times.forEach((racingCrew, time) -> getCapturedSplit(racingCrew, true).getSplitResult().setTime(time));
				}
			});
		}
		super.okPressed();
	}

	/** @return the crew's split captured at the milestone in the version; with create, a new one when there is none */
	private CapturedSplit getCapturedSplit(RacingCrew racingCrew, boolean create) {
		MilestoneResultSet milestoneResultSet = CrewSplitsUtils.getMilestoneResultSet(racingCrew, timingMilestone, create);
		CapturedSplit capturedSplit = milestoneResultSet == null ? null : milestoneResultSet.getCapturedSplit(version);

		// A new captured split gets this dialog's version and a fresh split result tied to the
		// milestone; the caller sets its time afterwards.
		if (capturedSplit == null && create) {
			capturedSplit = new CapturedSplit();
			capturedSplit.setVersion(version);
			capturedSplit.setSplitResult(new SplitResult());
			capturedSplit.getSplitResult().setTimingMilestone(timingMilestone);
			milestoneResultSet.getCapturedSplit().add(capturedSplit);
		}
		return capturedSplit;
	}
}
