package com.ixrorex.utils.datetime;

import com.ixrorex.utils.datetime.castor.Time;

/** Formatting and conversion of times held in milliseconds. */
public class DateTimeUtils {

	/** The formats a time editor accepts. */
	public enum TimeFormat {
		FORMAT_MASK_MMSSTT("MM:SS.TT"), FORMAT_MASK_HHMMSSTT("HH:MM:SS.TT");

		private String mask;

		TimeFormat(String mask) {
			this.mask = mask;
		}

		public String getMask() {
			return mask;
		}
	}

	/** @return the time as MM:SS.HH, minutes counted past the hour */
	public static String formatTimeMMSSHH(long millis) {
		return String.format("%02d:%02d.%02d", millis / 60000, millis / 1000 % 60, millis / 10 % 100);
	}

	/** @return the time as HH:MM:SS.HH */
	public static String formatTimeHHMMSSHH(long millis) {
		return String.format("%02d:%s", millis / 3600000, formatTimeMMSSHH(millis % 3600000));
	}

	public static long time2Millis(Time time) {
		return time.toLong();
	}
}
