/*
 * Callback that hands a single RemotePaadal to its receiver.
 */
package unnamed;

// Callback interface.
//=====================
public interface RemotePaadalListener {
	void onRemotePaadal(RemotePaadal p);
}
