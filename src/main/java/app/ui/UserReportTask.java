/*
 * Captures a new RuntimeException marked as user submitted and passes it to ErrorReporter.submit
 * with false.
 */
package app.ui;

import java.util.HashMap;

public final class UserReportTask implements Runnable {
	@Override
	public final void run() {
		HashMap extras = new HashMap();
		extras.put("usersubmitted", Boolean.TRUE);
		ErrorReporter.submit(ErrorReporter.capture(new RuntimeException("User Submitted Error Report")), false);
	}
}
