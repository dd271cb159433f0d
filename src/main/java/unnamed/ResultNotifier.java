/*
 * Thread that loads the owner's data and calls onLoaded while holding the owner's lock, then wakes
 * every thread waiting on that lock.
 */
package unnamed;

final class ResultNotifier extends Thread {
    final DataLoader owner;

    ResultNotifier(DataLoader dataLoader, String name) {
        super(name);
        this.owner = dataLoader;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            owner.data = owner.loadData();
            DataLoader.onLoaded(owner);
            owner.lock.notifyAll();
        }

    }
}
