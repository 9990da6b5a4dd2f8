package com.ixrorex.rw.model.edit.provider;

import com.ixrorex.rw.model.regatta.BreakActivity;
import com.ixrorex.rw.model.regatta.DailySchedule;
import com.ixrorex.rw.model.regatta.RaceActivity;
import com.ixrorex.rw.model.regatta.TimeSlot;
import com.ixrorex.utils.datetime.castor.Time;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/** The model's item providers: reflective ones that give the schedule table's columns too */
public class RegattaItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	public RegattaItemProviderAdapterFactory() {
		supportedTypes.add(ITableItemLabelProvider.class);
		reflectiveItemProviderAdapter = new RegattaItemProvider(this);
	}

	private static class RegattaItemProvider extends ReflectiveItemProvider implements ITableItemLabelProvider {

		RegattaItemProvider(AdapterFactory adapterFactory) {
			super(adapterFactory);
		}

		/** The columns of a time slot: number, name, duration (MM:SS), start time (HH:MM), fixed, bow number gap. */
		public String getColumnText(Object object, int columnIndex) {
			TimeSlot timeSlot = (TimeSlot) object;

			switch (columnIndex) {
			case 0:
				return String.valueOf(((DailySchedule) timeSlot.eContainer()).getTimeSlots().indexOf(timeSlot) + 1);
			case 1:
				if (timeSlot instanceof BreakActivity) {
					return ((BreakActivity) timeSlot).getName();
				}
				return ((RaceActivity) timeSlot).getRace().getName();
			case 2:
				return format(timeSlot.getDuration(), 60000);
			case 3:
				return format(timeSlot.getStartTime(), 3600000);
			case 4:
				return String.valueOf(timeSlot.isFixedStartTime());
			case 5:
				if (timeSlot instanceof RaceActivity) {
					return String.valueOf(((RaceActivity) timeSlot).getBowNumberGap());
				}
			default:
				return "";
			}
		}

		public Object getColumnImage(Object object, int columnIndex) {
			return null;
		}

		/** @return the time in whole units (hours or minutes) and sixtieths of the unit, as 00:00 */
		private static String format(Time time, long unit) {
			return time == null ? "" : String.format("%02d:%02d", time.toLong() / unit, time.toLong() / (unit / 60) % 60);
		}
	}
}
