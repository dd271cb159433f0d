/* Stand-in for an SDK type named by the unused PrefsEditor leftover. */
package unnamed;

interface Prefs {
}
