/*
 * Shows a racing crew's start time as text in a schedule table column and offers a masked time
 * editor for it. getValue reads the start split from the crew's timing data for sprint and head
 * stages and formats it as HH:MM:SS.hh. Blank means no time can be shown, and "?" means the row
 * cannot be handled.
 */
package com.ixrorex.rw.editor.schedule;

import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RacingCrew;
import com.ixrorex.rw.model.regatta.StageFormatCategory;
import com.ixrorex.rw.model.utils.ModelUtils;
import com.ixrorex.swt.maskededitors.TimeText;
import com.ixrorex.utils.datetime.DateTimeUtils;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

public class FieldRaceStartTime extends FieldBase
{
	public FieldRaceStartTime( String columnHeader, AdapterFactory adapterFactory )
	{
		super(columnHeader, adapterFactory );
	}

	@Override
	public String getValue( Object obj )
	{
		String startTimeString;
		
		if ( obj instanceof RacingCrew )
		{
			RacingCrew racingCrew = (RacingCrew) obj;
			Race race = racingCrew.getRace();
			
			if ( race != null )
			{
				StageFormatCategory format = race.getStage().getFormat();
				
				// Only sprint and head formats yield a time; any other format is logged to stderr
				// and shown as "?".
				switch ( format )
				{
					case SPRINT:
					case HEAD:
					{
						// Only display results if Racing Crew status is OK
						if ( !ModelUtils.isRacingCrewStatusOKForResults( racingCrew ) )
						{
							// This break leaves the switch early, so the timing lookup is skipped
							// for crews whose status fails the check.
							startTimeString = "";
							break;
						}
						
						// Find and display start time from racing crew timing data
						if ( racingCrew.getResults() != null )
						{
							final long startTime = ModelUtils.getStartSplitTimeForRacingCrew(racingCrew);
							// A start time of -1 is treated as missing and shown blank rather than
							// formatted.
							if (startTime != -1) {
								startTimeString = DateTimeUtils.formatTimeHHMMSSHH(startTime);
							} else {
								startTimeString = "";
							}
						}
						else
						{
							startTimeString="";
						}
					}
					break;
					
					default:
						System.err.println( "Unsupported Event Format: " + format.toString() );
						startTimeString = "?";
					break;
				}
			}
			else
			{
				// "?" marks a crew without a race, unlike the blank used when data is absent.
				startTimeString = "?";
			}
		}
		else
		{
			startTimeString = "?";
		}

		return startTimeString;
	}
	
	public Widget getEditorWidget( Composite parent, Object element )
	{
		// The element argument is not used, and only the TimeText's underlying control is
		// returned.
		TimeText timeEditor = new TimeText(parent, SWT.NONE, DateTimeUtils.TimeFormat.FORMAT_MASK_HHMMSSTT );
		
	    return timeEditor.getControl();
	}
}
