package com.ixrorex.swt.maskededitors;

import com.ixrorex.utils.datetime.DateTimeUtils.TimeFormat;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** A text field for a time in a TimeFormat: only digits and separators can be typed */
public class TimeText {
	private Text text;

	public TimeText(Composite parent, int style, TimeFormat format) {
		text = new Text(parent, style);
		text.setTextLimit(format.getMask().length());
		text.setMessage(format.getMask());
		text.addVerifyListener(e -> e.doit = e.text.matches("[0-9:.]*"));
	}

	public Text getControl() {
		return text;
	}
}
