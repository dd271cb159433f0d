/*
 * Stand-in for a Google Analytics tracker (the library is not served here): records and logs each
 * hit it is sent; nothing leaves the device.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Tracker {
	final String propertyId;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	public synchronized void send(Map<String, String> hit) {
		hits.add(hit);
		AppLog.logInfo("Tracker", propertyId + " hit: " + hit);
	}
}
