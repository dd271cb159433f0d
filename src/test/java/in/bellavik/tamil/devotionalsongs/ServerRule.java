package in.bellavik.tamil.devotionalsongs;

import configserver.ConfigServer;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/** The config server stand-in on a copy of its data that a test may change; stopped after each test. */
final class ServerRule extends ExternalResource {
	private final TemporaryFolder tmp = new TemporaryFolder();
	private File data;
	private ConfigServer server;

	@Override
	protected void before() throws Throwable {
		tmp.create();
	}

	@Override
	protected void after() {
		// Null when the test never called start().
		if (server != null)
			server.stop();
		tmp.delete();
	}

	/** The folder served: a copy of stubs/configserver/om made on first use. */
	File data() throws IOException {
		if (data == null) {
			// The copy keeps the "om" prefix, because paths are made relative to the data folder
			// and not to om; for example from/om/thoguppu10.json lands at root/om/thoguppu10.json.
			data = tmp.getRoot();
			Path from = new File(System.getProperty("config.server.data")).toPath();
			try (Stream<Path> files = Files.walk(from.resolve("om"))) {
				for (Path p : (Iterable<Path>) files::iterator) {
					Path target = data.toPath().resolve(from.relativize(p).toString());
					// Files.walk lists a folder before its contents, so each folder exists before
					// files are copied into it.
					if (Files.isDirectory(p))
						Files.createDirectories(target);
					else
						Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		return data;
	}

	/** Puts the given JSON fields (each ending in a comma) first in the served song config. */
	void serveSongConfigWith(String fields) throws IOException {
		// The pattern is the regex for the first brace; without the trailing comma in fields the
		// JSON would not stay valid. For example "\"a\":1," gives {"a":1, followed by the old
		// fields.
		serveSongConfigReplacing("\\{", "{" + fields);
	}

	/** Replaces the first match of the pattern in the served song config. */
	void serveSongConfigReplacing(String pattern, String replacement) throws IOException {
		// Goes through data(), so only the temporary copy is edited and the source folder is never
		// changed.
		Path config = new File(data(), "om/thoguppu10.json").toPath();
		String json = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// replaceFirst reads the replacement as a regex replacement, so $ and \ in it must be
		// escaped.
		Files.write(config, json.replaceFirst(pattern, replacement).getBytes(StandardCharsets.UTF_8));
	}

	void start() throws Exception {
		server = AppTestSupport.startServer(data());
	}
}
