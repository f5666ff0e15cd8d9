package com.example.uikit_lib.banji_sdk;

/**
 * The teachers' (announcement) service's answer; nothing reads its fields yet.
 */
public class PCModle<T> {
}
