/* Stand-in for an SDK type named by the unused ResultNotifier leftover. */
package unnamed;

abstract class DataLoader {
	final Object lock = new Object();
	Object data;

	abstract Object loadData();

	static void onLoaded(DataLoader loader) {
	}
}
