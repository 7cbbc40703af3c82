package c.g.a;

import android.content.Context;

import i.e.a.y.c_2;
import i.e.a.y.h_2;
import i.e.a.y.i_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the named asset and hands the parsed result to {@link i_2}.
 */
final class b_2 extends h_2 {
	private final Context c;
	private final String d;

	b_2(Context context, String fileName) {
		this.c = context;
		this.d = fileName;
	}

	@Override
	protected void a() {
		c_2 json;

		// Declared outside the try so finally can close it; it stays null if opening fails.
		InputStream file = null;

		try {
			file = c.getAssets().open(d);
			json = new c_2(file);
		} catch (IOException e) {
			throw new IllegalStateException(d + " missing from assets", e);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException ignored) {
				}
			}
		}

		// Reached only when opening and parsing succeeded, since an IOException throws above.
		i_2.a(json);
	}
}
