package com.dorlazo.dora.presentation.util;

import c.b.a.r.AppGlideModule;

/**
 * Application Glide module; keeps Glide's default configuration.
 */
public final class GlideModule extends AppGlideModule {}
