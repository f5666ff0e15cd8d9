package com.example.uikit_lib;

/**
 * The UI kit's settings: {@code api_env} is the server environment the kit's requests go to
 * ("release", "test", "rdtest" or "local"; HttpAsyncUtil picks the base URLs by it), "release" unless the host
 * sets another.
 */
public class UikitConfig {
    private static final UikitConfig INSTANCE = new UikitConfig();

    public String api_env = "release";

    public static UikitConfig getInstance() {
        return INSTANCE;
    }
}
