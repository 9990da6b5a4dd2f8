/*
 * Tests the editor's jobs on the sample regatta: approving and finalizing splits, setting the
 * winning time, toolbar items, the capture dialog and the schedule cell modifier. Each test gets
 * its own instance, since JUnit 4 makes one per test method, so the fields below reopen the sample
 * every time and edits never leak between tests. Most checks read the model back, and undo on the
 * shared command stack checks that a change went through it. splits picks Heat 1's split sets by
 * index, run calls private action steps by reflection, and controls flattens a widget tree.
 */
package com.ixrorex.rw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixrorex.rw.capturedresults.dialogs.SprintResultsCaptureDialog;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.editor.raceresults.actions.RaceStatusComboContributionItem;
import com.ixrorex.rw.editor.raceresults.actions.SelectSplitsForApprovalAction;
import com.ixrorex.rw.editor.raceresults.actions.WinningTimeContributionItem;
import com.ixrorex.rw.editor.schedule.DailyScheduleTableCellModifier;
import com.ixrorex.rw.editor.schedule.FieldRaceStartTime;
import com.ixrorex.rw.model.edit.utils.ModelEditUtils;
import com.ixrorex.rw.model.manager.RegattaModelManager;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RaceStatusType;
import com.ixrorex.rw.model.regatta.Regatta;
import com.ixrorex.rw.model.regatta.TimeSlot;
import com.ixrorex.rw.model.utils.ModelUtils;
import com.ixrorex.rw.model.utils.ResultException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The jobs on the sample regatta: Heat 1 with its splits captured, Heat 2 without */
public class RegattaJobsTest {
	private RegattaModelManager manager = RegattaModelManager.open("app/sample.regatta");
	private Regatta regatta = manager.getRegatta();
	private CommandStack commandStack = manager.getEditingDomain().getCommandStack();
	private Race heat1 = regatta.getRaces().get(0), heat2 = regatta.getRaces().get(1);
	private Shell shell = new Shell();

	/** @return Heat 1's crew's splits at milestone 0 (start), 1 (500 m) or 2 (finish) */
	private MilestoneResultSet splits(int crew, int milestone) {
		// The first RaceSplits is Heat 1's; an index past a list's end throws
		// IndexOutOfBoundsException rather than giving null.
		return regatta.getRaceSplits().get(0).getRacingCrewSplits().get(crew).getMilestoneResultSet().get(milestone);
	}

	/** Runs the steps of the auto-select action, "approveSplits" and "finalizeSplits", on the splits */
	private void run(MilestoneResultSet splits, String... steps) throws Exception {
		for (String step : steps) {
			// The step must be declared on the action class itself with exactly these two
			// parameter types; setAccessible lets a private one be called, and each step gets a
			// new action.
			Method method = SelectSplitsForApprovalAction.class.getDeclaredMethod(step, Regatta.class, MilestoneResultSet.class);
			method.setAccessible(true);
			method.invoke(new SelectSplitsForApprovalAction(regatta.getRaceSplits().get(0)), regatta, splits);
		}
	}

	/**
	 * Lists the controls depth-first, each child before its descendants, so list indexes follow
	 * creation order.
	 */
	private List<Control> controls(Composite composite) {
		List<Control> controls = new ArrayList<Control>();
		for (Control child : composite.getChildren()) {
			controls.add(child);
			controls.addAll(child instanceof Composite ? controls((Composite) child) : List.of());
		}
		return controls;
	}

	@Test
	public void approvesAgreeingVersionsAndFinalizesCheckedOrPrimaryOnce() throws Exception {
		// Crew 0 at 500 m: its versions agree, so a CHECKED copy timed 105200 ms is added and that
		// copy is finalized.
		run(splits(0, 1), "approveSplits", "finalizeSplits");
		assertEquals(105200, splits(0, 1).getCapturedSplit(CapturedResultsVersion.CHECKED).getSplitResult().getTime());
		assertEquals(CapturedResultsVersion.CHECKED, splits(0, 1).getSelectedSplitResultVersion());
		// Crew 2 gets no CHECKED copy, yet its PRIMARY split is finalized.
		run(splits(2, 1), "approveSplits", "finalizeSplits");
		assertNull(splits(2, 1).getCapturedSplit(CapturedResultsVersion.CHECKED));
		assertEquals(CapturedResultsVersion.PRIMARY, splits(2, 1).getSelectedSplitResultVersion());
		// Crew 1 is neither approved nor finalized.
		run(splits(1, 1), "approveSplits", "finalizeSplits");
		assertNull(splits(1, 1).getCapturedSplit(CapturedResultsVersion.CHECKED));
		assertFalse(splits(1, 1).isSetSelectedSplitResultVersion());
		// the start split goes into the crew's results, and a finalized set is left alone
		FieldRaceStartTime startTime = new FieldRaceStartTime("Start", manager.getAdapterFactory());
		assertEquals("", startTime.getValue(heat1.getRacingCrews().get(0)));
		run(splits(0, 0), "finalizeSplits");
		// Zeroing the PRIMARY time after the first finalize shows that the second finalize leaves
		// the results alone: the start still reads nine hours.
		splits(0, 0).getCapturedSplit(CapturedResultsVersion.PRIMARY).getSplitResult().setTime(0);
		run(splits(0, 0), "finalizeSplits");
		assertEquals("09:00:00.00", startTime.getValue(heat1.getRacingCrews().get(0)));
		// Crew 1 sorts before crew 0 by start time.
		assertEquals(-1, startTime.compare(heat1.getRacingCrews().get(1), heat1.getRacingCrews().get(0)));
	}

	@Test
	public void setsTheWinningTimeUndoablyOrFailsWithoutAFinishSplit() throws Exception {
		// Per the next check, crew 1 holds Heat 1's fastest PRIMARY finish split, so that split is
		// set to 200000 ms.
		commandStack.execute(ModelEditUtils.createSetWinningTimeForRaceCommand(heat1, 200000,
				ModelUtils.getRequiredFinishTimingMilestone(heat1.getRaceCourse()), false));
		assertEquals(200000, splits(1, 2).getCapturedSplit(CapturedResultsVersion.PRIMARY).getSplitResult().getTime());
		commandStack.undo();
		// Undo brings back 209950 ms as the fastest finish.
		assertEquals(209950, ModelUtils.getFinishWinningTimeForRace(heat1, false));
		// Heat 2 has no PRIMARY finish split, so it reads -1.
		assertEquals(-1, ModelUtils.getFinishWinningTimeForRace(heat2, false));
		try {
			ModelEditUtils.createSetWinningTimeForRaceCommand(heat2, 1, heat2.getRaceCourse().getTimingMilestone().get(2), false);
			// An AssertionError is not a ResultException, so it escapes the catch and fails the
			// test.
			throw new AssertionError("no finish split to set");
		} catch (ResultException e) {
		}
	}

	@Test
	public void toolbarItemsSetTheStatusAndTheWinningTime() {
		new RaceStatusComboContributionItem(heat1, manager.getAdapterFactory(), manager.getEditingDomain()).fill(shell);
		Combo combo = (Combo) shell.getChildren()[0];
		// SCRATCHED's ordinal is 4, which matches its combo index only if the items follow the
		// enum order.
		combo.select(RaceStatusType.SCRATCHED.ordinal());
		combo.notifyListeners(SWT.Selection, new Event());
		assertEquals(RaceStatusType.SCRATCHED, heat1.getRaceStatus());
		// The status returns to SCHEDULED, so the item set it through the command stack.
		commandStack.undo();
		assertEquals(RaceStatusType.SCHEDULED, heat1.getRaceStatus());

		new WinningTimeContributionItem(heat1, false).fill(shell);
		// Index 3 also counts the combo that the first item left on the shell.
		Text text = (Text) controls(shell).get(3);
		// 209950 ms gives 209950/60000 = 3 minutes, 209 % 60 = 29 seconds and 20995 % 100 = 95
		// hundredths.
		assertEquals("03:29.95", text.getText());
		text.setText("03:25.00");
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		text.notifyListeners(SWT.KeyDown, enter);
		// 03:25.00 is 3*60000 + 25*1000 = 205000 ms.
		assertEquals(205000, ModelUtils.getFinishWinningTimeForRace(heat1, false));
	}

	@Test
	public void captureStoresTheEnteredTimesUndoablyAndSkipsMalformedOnes() {
		// With true, the entered times land in the BACKUP version, as the checks after OK show.
		SprintResultsCaptureDialog dialog = new SprintResultsCaptureDialog(shell, heat2, heat2.getRaceCourse().getTimingMilestone().get(2), true);
		dialog.create();
		List<Control> texts = controls(dialog.getShell());
		// Keeps only the time fields whose hint is the MM:SS.TT mask.
		texts.removeIf(control -> !(control instanceof Text && ((Text) control).getMessage().equals("MM:SS.TT")));
		((Text) texts.get(0)).setText("03:40.10");
		((Text) texts.get(1)).setText("3:4.");
		for (Control control : controls(dialog.getShell())) {
			// JFace dialog buttons carry their id as data; this finds OK and fires its selection.
			if (Integer.valueOf(IDialogConstants.OK_ID).equals(control.getData())) {
				control.notifyListeners(SWT.Selection, new Event());
				break;
			}
		}
		// 03:40.10 is 180000 + 40000 + 100 = 220100 ms in BACKUP; PRIMARY still has no split.
		assertEquals(220100, ModelUtils.getFinishWinningTimeForRace(heat2, true));
		assertEquals(-1, ModelUtils.getFinishWinningTimeForRace(heat2, false));
		// The malformed "3:4." creates no split set for crew 1.
		assertEquals(0, ModelUtils.getRaceSplits(heat2).getRacingCrewSplits().get(1).getMilestoneResultSet().size());
		// One undo removes the whole capture.
		commandStack.undo();
		assertEquals(-1, ModelUtils.getFinishWinningTimeForRace(heat2, true));
	}

	@Test
	public void scheduleCellsAllowColumnsBySlotAndModifyWithTheirShownText() {
		List<TimeSlot> slots = regatta.getDailySchedules().get(0).getTimeSlots();
		DailyScheduleTableCellModifier modifier = new DailyScheduleTableCellModifier(manager.getAdapterFactory());
		Table table = new Table(shell, 0);
		// Each string lists the editable columns of slots 0, 1 and 2; column 0, the number, is
		// never editable.
		String[] allowed = { "2345", "124", "245" };
		for (int slot = 0; slot < 3; slot++) {
			new TableItem(table, 0).setData(slots.get(slot));
			for (int column = 0; column < 6; column++) {
				assertEquals(allowed[slot].contains("" + column), modifier.canModify(slots.get(slot), "" + column));
			}
		}
		// slot, column, a text, then one that leaves it as it is (unparsable, or the same)
		String[][] edits = { { "1", "1", "Lunch", "Lunch" }, { "1", "2", "25:30", "2x:30" }, { "0", "3", "08:45", "9:75" },
				{ "2", "4", "true", "true" }, { "2", "5", "4", "four" } };
		for (String[] edit : edits) {
			TableItem item = table.getItem(Integer.parseInt(edit[0]));
			modifier.modify(item, edit[1], edit[2]);
			// The second text is unparsable or the same as the first, so the value from the first
			// text stays.
			modifier.modify(item, edit[1], edit[3]);
			assertEquals(edit[2], String.valueOf(modifier.getValue(item.getData(), edit[1])));
		}
		// eSet changes the status directly, outside the command stack; with Heat 1 scratched, slot
		// 0's duration can no longer be edited.
		heat1.eSet(heat1.eClass().getEStructuralFeature("raceStatus"), RaceStatusType.SCRATCHED);
		assertFalse(modifier.canModify(slots.get(0), "2"));
	}
}
