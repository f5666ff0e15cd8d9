package com.example.uikit_lib.banji_sdk;

/**
 * The class service's answer (state, stateInfo, resInfo); nothing reads its fields yet.
 */
public class BaseModle<T> {
}
