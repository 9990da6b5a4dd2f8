package com.ixrorex.rw.editor.raceresults.actions;

import com.ixrorex.rw.model.edit.utils.ModelEditUtils;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RaceCourse;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.rw.model.utils.ModelUtils;
import com.ixrorex.rw.model.utils.ResultException;
import com.ixrorex.swt.maskededitors.TimeText;
import com.ixrorex.utils.datetime.DateTimeUtils;
import com.ixrorex.utils.datetime.castor.Time;
import com.ixrorex.utils.exception.ExceptionUtil;

import java.text.ParseException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

/**
 * Toolbar item showing the race's finish winning time in an editable field; an edited value is
 * saved through the race's editing domain command stack, so it can be undone.
 */
public class WinningTimeContributionItem extends ContributionItem implements Listener {
    private static Logger logger = LogManager.getLogger(WinningTimeContributionItem.class); 
	private Text text;
	private Race race;
	private ToolItem toolitem;
    
    /**
     * Passed unchanged to both the read and the save of the winning time, so the field always
     * shows and writes the same set of times.
     */
    private boolean backup;
    
    /**
	 * Construction functionality.
	 * 
	 * @param race A race for which the winning time results should be displayed
	 */
	public WinningTimeContributionItem(Race race, boolean backup) {
		this.race = race;
		this.backup = backup; 
		// The text control does not exist yet, so this returns at once; the field is filled when
		// fill creates the control.
		refresh();
	}
	
	/**
	 * Refresh the contribution item.
	 */
	public void refresh() {
		// Set text of control
		if ((text == null) || text.isDisposed()) 
			return;
		try { 
			// The listener is detached while the text is replaced and reattached afterwards, so
			// this item is not notified in the middle of the update.
			text.removeListener(SWT.DefaultSelection, this);
			text.setText(getWinningTime());
			text.setEnabled(true);
			text.addListener(SWT.DefaultSelection, this);
		} catch (SWTException exception) {
			// On GTK an SWTException here is swallowed and refresh goes on to add its listeners;
			// on other platforms it propagates.
			if (!SWT.getPlatform().equals("gtk")) //$NON-NLS-1$ 			
				throw exception; 
		}
		text.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		text.addTraverseListener(new TraverseListener() {
			// Keep Return and Escape from traversing out of the field.
			public void keyTraversed(TraverseEvent e) {
				// Return must stay in the field so that keyPressed below sees it and saves.
				if ((e.detail == SWT.TRAVERSE_RETURN) || 
					(e.detail == SWT.TRAVERSE_ESCAPE)) {
					e.doit = false;
				}
			}
		});
		text.addFocusListener(new FocusAdapter() {
			// Leaving the field saves just as Return does; saveWinningTime does nothing when the
			// text is unchanged.
			public void focusLost(FocusEvent e) {
				onDeactive();
			}
		});
		text.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				if ((e.keyCode == SWT.CR) || (e.keyCode == SWT.LF))
					saveWinningTime();
			}
			public void keyReleased(KeyEvent e) {	
			}
		});
	}
	
	/**
	 * Create and return the new control.
	 * @param parent A parent control.
	 * @return A newly created control.
	 */
	private Control createControl(Composite parent) {		
		TimeText timeText = new TimeText(parent, SWT.CENTER | SWT.BORDER, DateTimeUtils.TimeFormat.FORMAT_MASK_MMSSTT);
		// Create timeText and add to contribution item
		text = timeText.getControl();
		text.setText(getWinningTime());

		// Deactivate reaches onDeactive through handleEvent; DefaultSelection only reaches
		// onSelection, which does nothing.
		text.addListener(SWT.DefaultSelection, this);
		text.addListener(SWT.Deactivate, this);
		
		// The packed size is what fill(ToolBar) uses as the separator width.
		text.pack();

		// Set text of items control
		refresh();
		return text;
	}

	/**
	 * Retrieve the winning time from the model.
	 * 
	 * @return winning time as a string.
	 */
	protected String getWinningTime() {
		String winningTimeString = "";
		long winningTime = ModelUtils.getFinishWinningTimeForRace(race, backup);
		// -1 from the model means there is no winning time yet, and the field shows an empty
		// string.
		if(winningTime != -1)
			winningTimeString = DateTimeUtils.formatTimeMMSSHH(winningTime);

		return winningTimeString;
	}

	/**
	 * Handles disposal.
	 */
	public void dispose() {
		text = null;
	}
	
	/**
	 * Fills the coolbar.
	 */
	public final void fill(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginTop = -1;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        container.setLayout(gridLayout);
        
        Label label = new Label(container, SWT.CENTER);
        label.setText("Winning Time: ");
        label.setLayoutData(new GridData(GridData.FILL_VERTICAL));
        
        Control control = createControl(container);
        control.setLayoutData(new GridData(SWT.FILL));
	}

	/**
	 * Fills the menu.
	 */
	public final void fill(Menu parent, int index) {
		// Menus are not supported; Assert.isTrue(false) always throws AssertionFailedException.
		Assert.isTrue(false, "Can't add page number to a menu"); //$NON-NLS-1$
	}
	
	/**
	 * Fills the toolbar with this contribution item.
	 */
	public void fill(ToolBar parent, int index) {
		// A SEPARATOR tool item is how SWT hosts a control in a toolbar; it does not size itself,
		// so its width is set by hand.
		toolitem = new ToolItem(parent, SWT.SEPARATOR, index);
		// Must run before the next line, because createControl is what assigns text.
		Control control = createControl(parent);
		toolitem.setWidth(text.getSize().x);
		toolitem.setControl(control);
	}
	private void onSelection() {	    
	    // Do nothing for now.  
	}	
	
	/**
	 * The control was deactivated, meaning that it was being exited.
	 * Validation / Saving should probably happen here.
	 */
	private void onDeactive() {
		saveWinningTime();
	}
	/**
	 * Save the winning time.  Only store if the value has changed.
	 */
	protected void saveWinningTime() {
		final String timeString = text.getText();
		
		// Only do the command if the time has been changed.
		if(!getWinningTime().equals(timeString)){
			Time time;
			try {
				// The field has no hours part; prefixing 00 makes the first field parse as minutes
				// rather than hours.
				time = Time.parseTime("00:" + timeString);
			} catch (ParseException e) {
				logger.debug("Couldn't parse the time " + timeString);
				// Unparseable input, including a cleared field, is dropped and the model keeps its
				// old value.
				return;
			}
			try {
			    EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(race);
			    // Convert the time to milliseconds
			    long cellTime = DateTimeUtils.time2Millis(time);
			    // Get the required finish milestone of the race course
			    RaceCourse raceCourse = ModelUtils.getRaceCourse(race);
			    TimingMilestone milestone = ModelUtils.getRequiredFinishTimingMilestone(raceCourse);
			    // Create the command
			    Command cmd = ModelEditUtils.createSetWinningTimeForRaceCommand(race, cellTime, milestone, backup);
			    // Execute the command on the command stack
			    ed.getCommandStack().execute(cmd);
			    logger.debug("Saved winning time");
            } catch (ResultException e) {
                // Any ResultException is reported in a dialog over the active window; the field
                // keeps the typed text.
                logger.error(ExceptionUtil.getStackTrace(e), e);
                MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Problem modifying split", e.getMessage());
            }
		}
	}
	
    /**
     * Deactivate saves; Selection and DefaultSelection do nothing.
     */
    public void handleEvent(Event event) {
        switch (event.type) {
        case SWT.Deactivate:
            onDeactive();
            break;
        case SWT.Selection:
        case SWT.DefaultSelection:
            onSelection();
            break;
    }
    }
}
