/*
 * Callback that receives a boolean flag's new value.
 */
package unnamed;

interface FlagListener {
	void onFlagChanged(boolean flag);
}
