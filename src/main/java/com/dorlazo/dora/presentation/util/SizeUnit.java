package com.dorlazo.dora.presentation.util;

/**
 * Units ByteSize prints in; toString gives the suffix, so 1536 bytes prints as "1.5KB".
 */
public enum SizeUnit {
    BYTES("B"),
    KILOBYTES("KB"),
    MEGABYTES("MB");

    private final String suffix;

    SizeUnit(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return suffix;
    }
}
