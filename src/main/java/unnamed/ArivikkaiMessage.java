/*
 * Holds one notification's title, body and URL as final strings.
 */
package unnamed;

public final class ArivikkaiMessage {
	public final String title, body, url;

	public ArivikkaiMessage(String title, String body, String url) {
		this.title = title;
		this.body = body;
		this.url = url;
	}
}
