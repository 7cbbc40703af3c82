package com.dorlazo.dora.presentation.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application Glide module; keeps Glide's default configuration.
 */
public final class GlideModule extends AppGlideModule {}
