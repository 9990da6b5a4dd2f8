/*
 * Shows one race's crews in a table with crew-name and start-time columns, under a toolbar. The
 * toolbar holds the race-status combo, the winning time when it is not shown as a column, the
 * split-approval action when the race has splits, and a capture drop-down. refresh keeps the
 * table, the status item and the winning time current, and the font-size delta survives control
 * creation.
 */
package com.ixrorex.rw.editor.raceresults;

import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.editor.raceresults.actions.RaceStatusComboContributionItem;
import com.ixrorex.rw.editor.raceresults.actions.ResultActionUtils;
import com.ixrorex.rw.editor.raceresults.actions.SelectSplitsForApprovalAction;
import com.ixrorex.rw.editor.raceresults.actions.WinningTimeContributionItem;
import com.ixrorex.rw.editor.raceresults.preferences.PreferenceUtils;
import com.ixrorex.rw.editor.schedule.FieldRaceStartTime;
import com.ixrorex.rw.model.editor.RegattaEditor;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RacingCrew;
import com.ixrorex.rw.model.utils.ModelUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/** The results of one race: its toolbar and a table of its racing crews */
public class RaceResultsEditor extends RegattaEditor {
	/**
	 * Can be set before the control exists; createPartControl applies it at its end.
	 */
	private int fontSizeDelta;
	private Race race;
	private TableViewer crewViewer;
	private RaceStatusComboContributionItem raceStatusItem;
	private WinningTimeContributionItem winningTimeItem;
	/**
	 * The last winning time shown, so refresh updates the toolbar item only when the time changes.
	 */
	private long winningTime;

	@Override
	public void createPartControl(Composite parent) {
		// The cast requires the input to be a RaceResultsEditorInput.
		race = ((RaceResultsEditorInput) getEditorInput()).getRace();
		parent.setLayout(new GridLayout());

		ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT);
		raceStatusItem = new RaceStatusComboContributionItem(race, getDocument().getAdapterFactory(),
				getDocument().getEditingDomain());
		toolBarManager.add(raceStatusItem);
		// The winning time goes in the toolbar only when the preference hides its column;
		// otherwise winningTimeItem stays null and refresh skips it.
		if (!PreferenceUtils.shouldShowWinningTimeColumn()) {
			winningTimeItem = new WinningTimeContributionItem(race, false);
			winningTime = ModelUtils.getFinishWinningTimeForRace(race, false);
			toolBarManager.add(winningTimeItem);
		}
		RaceSplits raceSplits = ModelUtils.getRaceSplits(race);
		// Decided once, at creation: splits added to the race later bring no approval button until
		// the editor is opened again.
		if (raceSplits != null) {
			toolBarManager.add(new SelectSplitsForApprovalAction(raceSplits));
		}
		toolBarManager.add(createCaptureAction());
		// The toolbar control is created before the table, so the one-column grid places it above
		// the table.
		toolBarManager.createControl(parent);

		crewViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
		crewViewer.getTable().setHeaderVisible(true);
		crewViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		crewViewer.setContentProvider(ArrayContentProvider.getInstance());
		FieldRaceStartTime startTimeField = new FieldRaceStartTime("Start Time", getDocument().getAdapterFactory());
		addColumn("Crew", 200, crew -> ((RacingCrew) crew).getName());
		addColumn(startTimeField.getColumnHeaderText(), 120, startTimeField::getValue);
		crewViewer.setInput(race.getRacingCrews());
		setFontSizeDelta(fontSizeDelta);
	}

	/**
	 * The function receives each row element, a RacingCrew from the input list, and returns that
	 * cell's text.
	 */
	private void addColumn(String header, int width, java.util.function.Function<Object, String> text) {
		TableViewerColumn column = new TableViewerColumn(crewViewer, SWT.LEFT);
		column.getColumn().setText(header);
		column.getColumn().setWidth(width);
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return text.apply(element);
			}
		});
	}

	/** A drop-down whose menu captures primary or backup splits at each milestone of the course. */
	private IAction createCaptureAction() {
		Action captureAction = new Action("Capture", IAction.AS_DROP_DOWN_MENU) {
			public void run() {
				// the captures are in the menu
			}
		};
		captureAction.setImageDescriptor(ImageProvider.getInstance().getImageDescriptor("time_obj.gif"));
		captureAction.setMenuCreator(new IMenuCreator() {
			private MenuManager menuManager = new MenuManager();

			public Menu getMenu(Control parent) {
				// The menu is filled once, on first opening: items from the call with false, a
				// separator, then items from the call with true. Milestones added later are not
				// picked up.
				if (menuManager.getMenu() == null) {
					ResultActionUtils.createCaptureMenu(race, menuManager, false);
					menuManager.add(new Separator());
					ResultActionUtils.createCaptureMenu(race, menuManager, true);
				}
				return menuManager.createContextMenu(parent);
			}

			public Menu getMenu(Menu parent) {
				return null;
			}

			public void dispose() {
				menuManager.dispose();
			}
		});
		return captureAction;
	}

	@Override
	protected void refresh() {
		// Guards against a refresh that comes before createPartControl or after the table is
		// disposed.
		if (crewViewer == null || crewViewer.getControl().isDisposed()) {
			return;
		}
		crewViewer.refresh();
		raceStatusItem.update();
		// For example, a winning time that moves from 410000 to 409500 refreshes the item, and an
		// unchanged one leaves the item alone.
		if (winningTimeItem != null && winningTime != ModelUtils.getFinishWinningTimeForRace(race, false)) {
			winningTime = ModelUtils.getFinishWinningTimeForRace(race, false);
			winningTimeItem.refresh();
		}
	}

	public int getFontSizeDelta() {
		return fontSizeDelta;
	}

	/** Shows the crew table in the default font size changed by the delta. */
	public void setFontSizeDelta(int fontSizeDelta) {
		this.fontSizeDelta = fontSizeDelta;
		if (crewViewer != null) {
			// The font is the default font with its height raised by the delta. With a 9-point
			// default and a delta of 2 the table uses 11 points, and a negative delta shrinks it.
			crewViewer.getControl().setFont(JFaceResources.getResources()
					.create(FontDescriptor.createFrom(JFaceResources.getDefaultFont()).increaseHeight(fontSizeDelta)));
			crewViewer.refresh();
		}
	}

	@Override
	public void setFocus() {
		// Requires createPartControl to have run, since crewViewer is set there.
		crewViewer.getControl().setFocus();
	}
}
