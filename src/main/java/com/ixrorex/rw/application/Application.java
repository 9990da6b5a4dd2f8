/*
 * Starts the workbench on one regatta. The last command-line argument names the file the model
 * manager opens. A window advisor then opens a daily-schedule editor for each daily schedule and a
 * results editor for each race, and hooks the minute auto-saver to a dirty-only save run on the
 * display thread. A menu advisor builds the File, Edit and Window menus, with undo and redo on the
 * manager's command stack, and puts the regatta name in the status line.
 */
package com.ixrorex.rw.application;

import com.ixrorex.rw.autosave.AutoSaver;
import com.ixrorex.rw.editor.raceresults.RaceResultsEditor;
import com.ixrorex.rw.editor.raceresults.RaceResultsEditorInput;
import com.ixrorex.rw.editor.raceresults.actions.LabelContributionItem;
import com.ixrorex.rw.editor.schedule.DailyScheduleEditor;
import com.ixrorex.rw.editor.schedule.DailyScheduleEditorInput;
import com.ixrorex.rw.model.manager.RegattaModelManager;
import com.ixrorex.rw.model.regatta.DailySchedule;
import com.ixrorex.rw.model.regatta.Race;

import java.io.IOException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/** Opens the regatta file named on the command line in the workbench: an editor for each daily schedule and race */
public class Application implements IApplication {
	private static Logger logger = LogManager.getLogger(Application.class);

	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		// At least one application argument is needed. The manager opens the file before the
		// workbench exists, so the regatta is already loaded when the advisors read it later.
		RegattaModelManager.open(args[args.length - 1]);
		Display display = PlatformUI.createDisplay();
		try {
			// Blocks until the workbench closes. A restart request maps to EXIT_RESTART and any
			// other return to EXIT_OK, and the finally block disposes the display even when the
			// workbench throws.
			return PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return Perspective.class.getName();
				}

				public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
					return new WindowAdvisor(configurer);
				}
			}) == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	public void stop() {
	}

	/** The one perspective: the editor area only */
	public static class Perspective implements IPerspectiveFactory {
		public void createInitialLayout(IPageLayout layout) {
		}
	}

	private static class WindowAdvisor extends WorkbenchWindowAdvisor {
		/**
		 * Reached through the same static getter the menu advisor uses; its regatta feeds the
		 * editors and its dirty state decides the saves.
		 */
		private RegattaModelManager manager = RegattaModelManager.getEDocumentManager();

		WindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			super(configurer);
		}

		public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
			return new MenuAdvisor(configurer);
		}

		public void preWindowOpen() {
			getWindowConfigurer().setInitialSize(new Point(1200, 760));
			// The status line is shown so that the regatta-name label added by fillStatusLine is
			// visible.
			getWindowConfigurer().setShowStatusLine(true);
		}

		public void postWindowOpen() {
			IWorkbenchPage page = getWindowConfigurer().getWindow().getActivePage();
			try {
				// Editors open in model order, schedules before races. The catch sits outside both
				// loops, so a PartInitException stops every opening after it and is only logged.
				for (DailySchedule dailySchedule : manager.getRegatta().getDailySchedules()) {
					page.openEditor(new DailyScheduleEditorInput(dailySchedule, manager.getAdapterFactory()),
							DailyScheduleEditor.class.getName());
				}
				for (Race race : manager.getRegatta().getRaces()) {
					page.openEditor(new RaceResultsEditorInput(race), RaceResultsEditor.class.getName());
				}
			} catch (PartInitException e) {
				logger.error("Couldn't open an editor", e);
			}
			Display display = getWindowConfigurer().getWindow().getShell().getDisplay();
			// The auto-saver's timer runs on its own thread. syncExec moves each save onto the
			// display thread and blocks the timer thread, which holds the save lock, until the
			// save ends.
			AutoSaver.INSTANCE.getAutoSaveManager().activate(() -> display.syncExec(this::autoSave));
		}

		/**
		 * Saves only a dirty model; a failed save is logged, and the next tick tries again while
		 * the model stays dirty.
		 */
		private void autoSave() {
			try {
				if (manager.isDirty()) {
					manager.save();
				}
			} catch (IOException e) {
				logger.error("Autosave failed", e);
			}
		}
	}

	/** File > Save and Exit, Edit > Undo and Redo, Window > Preferences, and the regatta's name in the status line. */
	private static class MenuAdvisor extends ActionBarAdvisor {
		private IAction save, exit, preferences, undo, redo;

		MenuAdvisor(IActionBarConfigurer configurer) {
			super(configurer);
		}

		protected void makeActions(IWorkbenchWindow window) {
			save = ActionFactory.SAVE.create(window);
			exit = ActionFactory.QUIT.create(window);
			preferences = ActionFactory.PREFERENCES.create(window);
			// Registering the save action lets the advisor bind its key and dispose it with the
			// window.
			register(save);
			undo = new Action("&Undo") {
				public void run() {
					// Undo and redo act on the command stack of the manager's editing domain,
					// which is looked up again on each run.
					RegattaModelManager.getEDocumentManager().getEditingDomain().getCommandStack().undo();
				}
			};
			redo = new Action("&Redo") {
				public void run() {
					RegattaModelManager.getEDocumentManager().getEditingDomain().getCommandStack().redo();
				}
			};
		}

		protected void fillMenuBar(IMenuManager menuBar) {
			MenuManager file = new MenuManager("&File");
			file.add(save);
			file.add(new Separator());
			file.add(exit);
			MenuManager edit = new MenuManager("&Edit");
			edit.add(undo);
			edit.add(redo);
			MenuManager window = new MenuManager("&Window");
			window.add(preferences);
			menuBar.add(file);
			menuBar.add(edit);
			menuBar.add(window);
		}

		protected void fillStatusLine(IStatusLineManager statusLine) {
			LabelContributionItem regattaName = new LabelContributionItem();
			// The name is read once, when the status line is filled; nothing here updates the
			// label afterwards.
			regattaName.setText(RegattaModelManager.getEDocumentManager().getRegatta().getName());
			statusLine.add(regattaName);
		}
	}
}
