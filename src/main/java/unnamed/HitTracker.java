/*
 * Declares a start, send and stop cycle for hits that carry parameters, a time in milliseconds, a
 * URL and experiment data, plus access to a session.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

interface HitTracker {
  void start();

  void sendHit(Map<String, String> params, long hitTimeInMs, String url, Collection<com.google.android.gms.internal.fd> gaExperiments);

  void stop();

  Processor getSession();
}
