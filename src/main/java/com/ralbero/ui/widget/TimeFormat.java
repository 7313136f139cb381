/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds, dropping hours when
 * zero, and minutes too when both are zero.
 */
package com.ralbero.ui.widget;

public final class TimeFormat {

	/**
	 * The input is truncated to whole seconds: 3725999 ms gives 3725 s, so h 1, m 2 and s 5,
	 * formatted with all three fields as 01, 02 and 05. By contrast, 65000 ms uses only the
	 * minutes-and-seconds pattern. Hours are not capped at 24.
	 */
	public static String formatDuration(long duration) {
		duration = duration / 1000L;
		String hours;
		long h = duration / 3600L;
		hours = h >= 10L ? "" + h : "0" + h;
		long m = duration % 3600L / 60L;
		String minutes;
		minutes = m >= 10L ? "" + m : "0" + m;
		duration = duration % 3600L % 60L;
		String seconds;
		seconds = duration >= 10L ? "" + duration : "0" + duration;
		if (h == 0L && m == 0L)
			return String.format("%s秒", new Object[] { seconds });
		if (h == 0L)
			return String.format("%s分%s秒", new Object[] { minutes, seconds });
		return String.format("%s小时%s分%s秒", new Object[] { hours, minutes, seconds });
	}
}
