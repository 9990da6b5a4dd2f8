package com.ixrorex.utils.datetime.castor;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A time of day or a duration, held in milliseconds. */
public class Time {
	private static final Pattern HHMMSS = Pattern.compile("(\\d+):([0-5]\\d):([0-5]\\d)(?:\\.(\\d{1,3}))?");
	private static final Pattern MMSSTT = Pattern.compile("(\\d+):([0-5]\\d):(\\d\\d)");

	private long millis;

	public Time(long millis) {
		this.millis = millis;
	}

	/** Parses a time written HH:MM:SS with an optional fraction of a second (.T, .TT or .TTT). */
	public static Time parseTime(String time) throws ParseException {
		Matcher matcher = match(HHMMSS, time);
		String fraction = matcher.group(4) == null ? "0" : (matcher.group(4) + "00").substring(0, 3);

		return new Time(((Long.parseLong(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2))) * 60
				+ Integer.parseInt(matcher.group(3))) * 1000 + Integer.parseInt(fraction));
	}

	/** Parses a time written MM:SS:TT, where TT are hundredths of a second. */
	public static Time parseMMSSTime(String time) throws ParseException {
		Matcher matcher = match(MMSSTT, time);

		return new Time((Long.parseLong(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2))) * 1000
				+ Integer.parseInt(matcher.group(3)) * 10);
	}

	private static Matcher match(Pattern pattern, String time) throws ParseException {
		Matcher matcher = pattern.matcher(time == null ? "" : time.trim());
		if (!matcher.matches()) {
			throw new ParseException("Not a time: " + time, 0);
		}
		return matcher;
	}

	/** @return the time in milliseconds */
	public long toLong() {
		return millis;
	}
}
