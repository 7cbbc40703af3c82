/*
 * Immutable byte count that renders itself as a short readable size: toString picks megabytes,
 * kilobytes or bytes by threshold and prints the scaled amount with a set number of decimal
 * places, one by default.
 */
package com.dorlazo.dora.presentation.util;

public final class ByteSize {

    private final long bytes;

    private final int precision; // in decimal places

    public ByteSize(long bytes) {
        this(bytes, 1);
    }

    public ByteSize(long bytes, int precision) {
        this.bytes = bytes;
        this.precision = precision;
    }

    public final long getBytes() {
        return bytes;
    }

    public final int getPrecision() {
        return precision;
    }

    @Override
    public String toString() {

        double amount;
        SizeUnit units;

        // Thresholds use binary units, so 1536 bytes at precision 1 gives the amount 1.5 with
        // KILOBYTES; String.format uses the default locale, which decides the decimal separator.
        if (bytes >= 1048576) {
            amount = (double) bytes / (double) 1048576;
            units = SizeUnit.MEGABYTES;
        } else if (bytes >= 1024) {
            amount = (double) bytes / (double) 1024;
            units = SizeUnit.KILOBYTES;
        } else {
            amount = bytes;
            units = SizeUnit.BYTES;
        }

        return String.format("%." + precision + "f%s", amount, units);
    }
}
