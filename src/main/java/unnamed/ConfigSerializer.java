package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Reads and writes configs as JSON whose keys are the field names; only the fields marked
 * RemoteConfigField, ConfigField or Persisted are bound.
 */
public final class ConfigSerializer {
	/**
	 * One Gson is shared; Gson is thread-safe, so concurrent calls need no lock.
	 */
	private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			// Any one of the three annotations keeps a field; unannotated fields are neither
			// written nor read.
			return f.getAnnotation(RemoteConfigField.class) == null && f.getAnnotation(ConfigField.class) == null
					&& f.getAnnotation(Persisted.class) == null;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	public Object deserialize(String json, Class<?> type) {
		return GSON.fromJson(json, type);
	}

	public String serialize(Object config) {
		return GSON.toJson(config);
	}
}
