/*
 * Holds one process-wide AtomicInteger counter behind a lazily created singleton.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    /**
     * Starts at 0 and is shared by every user of the singleton.
     */
    public final AtomicInteger counter = new AtomicInteger();
    private static IdGenerator instance = null;

    private IdGenerator() {
    }

    public static IdGenerator getInstance() {
        if (instance == null) {
            synchronized (IdGenerator.class) {
                if (instance == null) {
                    instance = new IdGenerator();
                }
            }
        }
        return instance;
    }
}
