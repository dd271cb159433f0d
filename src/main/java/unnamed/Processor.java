package unnamed;

import java.util.List;

/**
 * Sends a batch of queued events through a transport and returns a status code.
 */
interface Processor {

    /**
     * @param events        a batch of events to be processed.
     * @param dispatcher    the transport to use.
     * @param firstAttempt  whether this is the first attempt.
     * @return status code.
     */
    int process(List<QueueItem> events, Transport dispatcher, boolean firstAttempt);

    void setTag(String tag);

    boolean isReady();
}
