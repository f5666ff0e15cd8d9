package com.example.uikit_lib;

/**
 * The UI kit's settings under its shrunk name: {@code a} is the server environment the kit's requests go to
 * ("release", "test", "rdtest" or "local"; HttpAsyncUtil picks the base URLs by it), "release" unless the host
 * sets another.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public String a = "release";

    public static c_2 a() {
        return INSTANCE;
    }
}
