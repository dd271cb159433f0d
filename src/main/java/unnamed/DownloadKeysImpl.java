/*
 * Supplies the fixed string keys under which a download message carries a task's id, name, status
 * text, progress and phase.
 */
package unnamed;

public final class DownloadKeysImpl implements DownloadKeys {
    @Override
    public final String getIdKey(){ return "DOWNLOAD_ID"; }

    @Override
    public final String getTagKey(){ return "DOWNLOAD_NAME"; }

    @Override
    public final String getMessageKey(){ return "DOWNLOAD_MSG_TYPE_STATUS"; }

    @Override
    public final String getProgressKey(){ return "DOWNLOAD_MSG_TYPE_PROGRESS"; }

    @Override
    public final String getPhaseKey(){ return "DOWNLOAD_MSG_TYPE_PHASE"; }
}
