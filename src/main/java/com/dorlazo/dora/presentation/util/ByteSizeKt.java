/*
 * Holds private kilobyte and megabyte byte counts, 1024 and 1048576.
 */
package com.dorlazo.dora.presentation.util;

public final class ByteSizeKt {

    private static final int KB = 1024;

    private static final int MB = 1024 * 1024;
}
