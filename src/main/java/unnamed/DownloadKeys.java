/*
 * Supplies the Bundle key names used in download status messages sent to a Handler.
 */
package unnamed;

public interface DownloadKeys {
    String getIdKey();

    String getTagKey();

    String getMessageKey();

    String getProgressKey();

    String getPhaseKey();
}
