/*
 * Typed setters keyed by name; edit() returns the associated Prefs type.
 */
package unnamed;

public interface PrefsEditor<U extends Prefs> {
    void putBoolean(String key, boolean value);
    void putString(String key, String value);
    void putInt(String key, int value);
    U edit();
}
