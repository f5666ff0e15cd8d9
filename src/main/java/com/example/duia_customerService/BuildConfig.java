package com.example.duia_customerService;

/**
 * The customer-service module's build flags: jlt is the flavour that prefixes positions with "jlt_".
 */
public final class BuildConfig {
    public static final boolean jlt = false;

    private BuildConfig() {
    }
}
