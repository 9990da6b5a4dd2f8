/*
 * Lets a JFace table viewer edit the time slots of a daily schedule, with each property string
 * holding a column index from 0 to 5: slot number, break name, duration, start time, fixed start
 * time and bow number gap. canModify decides editability by column and slot type, and getValue
 * supplies the editor's starting value. modify parses the edited text and applies it as an EMF
 * SetCommand on the command stack of the slot's editing domain.
 */
package com.ixrorex.rw.editor.schedule;

import com.ixrorex.rw.model.edit.utils.ModelEditUtils;
import com.ixrorex.rw.model.regatta.BreakActivity;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RaceActivity;
import com.ixrorex.rw.model.regatta.RaceStatusType;
import com.ixrorex.rw.model.regatta.RegattaPackage;
import com.ixrorex.rw.model.regatta.TimeSlot;
import com.ixrorex.utils.datetime.DateTimeUtils;
import com.ixrorex.utils.datetime.castor.Time;
import com.ixrorex.utils.exception.ExceptionUtil;

import java.text.ParseException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class DailyScheduleTableCellModifier implements ICellModifier {

	AdapterFactory adapterFactory;
	private static Logger logger = LogManager.getLogger(DailyScheduleTableCellModifier.class); 

	public DailyScheduleTableCellModifier(AdapterFactory adapterFactory) {
		super();
		this.adapterFactory = adapterFactory;
	}

	public boolean canModify(Object element, String property) {
		
		// Elements that are not time slots, null included, are never editable.
		if (!(element instanceof TimeSlot))
			return false;
		TimeSlot timeSlot = (TimeSlot) element;
		
		// A scratched race locks every column of its activity, and this is checked before the
		// column index is parsed.
		if(timeSlot instanceof RaceActivity){
			Race race=((RaceActivity)timeSlot).getRace();
			if(race!=null){
				if(race.getRaceStatus()==RaceStatusType.SCRATCHED)
					return false;
			}
		}

		// Find the index of the column
		try
		{
			int index = Integer.parseInt(property);
			
			if (timeSlot == null)
				return false;

			switch(index){
			case 0:
				return false;
			// Only break activities have an editable name; for a race activity, column 1 stays
			// read-only.
			case 1:
				if (timeSlot instanceof BreakActivity)
					return true;
				return false;
			case 2:
				return true;
			// The start time is editable only while the slot is marked as a fixed start time, so
			// column 4 must be set to true first.
			case 3:
                if (timeSlot.isFixedStartTime()){
                    return true;
                }
				return false;
			case 4:
				return true;
			// The bow number gap applies to race activities; for any other slot the case falls
			// through to default and returns false.
			case 5:
				if (timeSlot instanceof RaceActivity)
					return true;
			default:
				return false;
			}
		}catch(NumberFormatException nfe){
			// A non-numeric property ends up here, and the cell counts as not editable.
			logger.error("Ooops. Somehow the property string contains: " + property + "\n" + ExceptionUtil.getStackTrace(nfe), nfe);
		}
		return false;
	}

	public Object getValue(Object element, String property) {
		TimeSlot timeSlot = (TimeSlot) element;
		String columnText;
		
		try
		{
			int colNum = Integer.parseInt(property);
			if(timeSlot==null)
				return "ERROR";
		
            
			switch(colNum){
			case 0:
			case 1:
			case 2:
			case 3:
			case 5:
				// The text columns share the label provider, so the editor opens with the same
				// text the table shows; column 4 returns a Boolean instead.
				ITableItemLabelProvider itemLabelProvider = (ITableItemLabelProvider)adapterFactory.adapt(timeSlot, ITableItemLabelProvider.class);
				columnText = itemLabelProvider.getColumnText(timeSlot, colNum);
                break;
			case 4: //Fixed time
				return new Boolean(timeSlot.isFixedStartTime());
			default:
				return "?";
			}
			
			return columnText;
		}
		catch(NumberFormatException nfe)
		{
            logger.error("Invalid property value: not valid integer\n" + ExceptionUtil.getStackTrace(nfe), nfe);
			return "ERROR";
		}
	}

	

	public void modify(Object element, String property, Object value) {
		// Unlike canModify and getValue, modify receives the viewer's TableItem and reads the time
		// slot from its data.
		if (!(element instanceof TableItem))
		throw new IllegalArgumentException("element not " + TableItem.class);

		TableItem ti = (TableItem) element;
		TimeSlot timeSlot = (TimeSlot) ti.getData();
		
		EditingDomain editingDomain = ModelEditUtils.getEditingDomain(timeSlot);
			
		// Here a non-numeric property throws NumberFormatException to the caller, unlike in the
		// other two methods.
		int colNum = Integer.parseInt(property);
		
		logger.debug("Trying to modify column " + colNum + " with new object " + value );
		
		switch(colNum){
		case 0://time slot number can't be modified.
			return;
		case 1: // Break name
            String cellString = (String)value;
          // Create the command
            Command cmd = SetCommand.create(editingDomain, timeSlot, 
            		RegattaPackage.eINSTANCE.getBreakActivity_Name(), cellString);
            // Execute the command on the command stack
            editingDomain.getCommandStack().execute(cmd);
			break;

		case 2: //Duration
			cellString = (String)value;
			Time time;
			
			// Appending ":00" to the typed duration before parseMMSSTime turns "05:30" into
			// "05:30:00"; text that cannot be parsed is logged and the model is left unchanged.
			try {
	        	// Repair so that the time parse will work
	           	time = Time.parseMMSSTime(cellString+":00");
			} catch (ParseException pe) {
	        	logger.warn("TableCellModifier couldn't parse the time " + cellString);
	        	pe.printStackTrace();
	        	return;
			}

          // Convert the time to milliseconds
          long cellTime = DateTimeUtils.time2Millis(time);
          // Create the command
          cmd = SetCommand.create(editingDomain, timeSlot,
        		  RegattaPackage.eINSTANCE.getTimeSlot_Duration(), new Time(cellTime));
          // Execute the command on the command stack
          editingDomain.getCommandStack().execute(cmd);
			break;
		case 3: //Start Time
			cellString = (String)value;
			try {
	        	// The typed start time gets ":00.0" appended before parsing, so "09:15" becomes
	        	// "09:15:00.0"; a parse failure returns without a command.
	        	time = Time.parseTime(cellString+":00.0");
			} catch (ParseException pe) {
	        	logger.warn("TableCellModifier couldn't parse the time " + cellString);
	        	pe.printStackTrace();
	        	return;
			}
	
          // Convert the time to milliseconds
          cellTime = DateTimeUtils.time2Millis(time);
          // Create the command
          cmd = SetCommand.create(editingDomain, timeSlot,
        		  RegattaPackage.eINSTANCE.getTimeSlot_StartTime(), new Time(cellTime));
          // Execute the command on the command stack
          editingDomain.getCommandStack().execute(cmd);
			break;
		case 4: // Fixed time
			cellString = (String) value;
			
			// Boolean.valueOf gives true only for "true" in any letter case, so any other text
			// sets the flag to false.
			Boolean fixedStartTime = Boolean.valueOf(cellString);
			// Create the command
	        cmd = SetCommand.create(editingDomain, timeSlot,
	        		  RegattaPackage.eINSTANCE.getTimeSlot_FixedStartTime(), fixedStartTime);
	        // Execute the command on the command stack
	        editingDomain.getCommandStack().execute(cmd);
			break;
		case 5: // Bow Number Gap
			cellString = (String) value;
			// A bow number gap entered on a slot that is not a race activity is dropped without a
			// command.
			if (timeSlot instanceof RaceActivity) {
				RaceActivity raceActivity = (RaceActivity) timeSlot;
				int bowNumberGap;
				try {
					// Text that is not an integer, such as "2a", is logged and leaves the gap
					// unchanged.
					bowNumberGap = Integer.parseInt(cellString);
				} catch (NumberFormatException nfe) {
					logger.warn("TableCellModifier couldn't parse the bow number gap " + cellString);
					nfe.printStackTrace();
					return;
				}
				// Create the command
				cmd = SetCommand.create(editingDomain, raceActivity,
						RegattaPackage.eINSTANCE.getRaceActivity_BowNumberGap(), new Integer(bowNumberGap));
				// Execute the command on the command stack
				editingDomain.getCommandStack().execute(cmd);
			}
			break;
		default:
			return;
		}
	}

}
