package com.ixrorex.utils.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

	/** @return the stack trace of the throwable as text, for the log */
	public static String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
