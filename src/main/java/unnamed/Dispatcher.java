/*
 * Contract for a startable and stoppable event sender that takes parameter maps and exposes its
 * worker thread and Runnable queue.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

interface Dispatcher {

    void start();

    /**
     * @param params event parameters
     */
    void dispatch(Map<String, String> params);

    void stop();

    Thread getThread();

    LinkedBlockingQueue<Runnable> getQueue();
}
