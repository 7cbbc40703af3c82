/*
 * Loads time-zone rules from an app asset into the ThreeTen backport when its initializer runs. It
 * parses the asset as TZDB data and registers the resulting provider.
 */
package c.g.a;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the named asset and hands the parsed result to {@link ZoneRulesProvider}.
 */
final class b_2 extends ZoneRulesInitializer {
	private final Context c;
	private final String d;

	b_2(Context context, String fileName) {
		this.c = context;
		this.d = fileName;
	}

	@Override
	protected void initializeProviders() {
		TzdbZoneRulesProvider json;

		InputStream file = null;

		try {
			file = c.getAssets().open(d);
			json = new TzdbZoneRulesProvider(file);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked error, since initializeProviders
			// cannot throw IOException.
			throw new IllegalStateException(d + " missing from assets", e);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException ignored) {
				}
			}
		}

		// Reached only when parsing succeeded, after the stream is already closed.
		ZoneRulesProvider.registerProvider(json);
	}
}
