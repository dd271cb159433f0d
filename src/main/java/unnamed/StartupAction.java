/*
 * A one-value enum whose only constant is APP_OPENED.
 */
package unnamed;

public enum StartupAction {
	APP_OPENED
}
