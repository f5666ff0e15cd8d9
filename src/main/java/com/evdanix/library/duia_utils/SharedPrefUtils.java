package com.evdanix.library.duia_utils;

/**
 * The preference helper under the name the question bank and some screens import; its members are
 * those of {@link PreferenceUtils}.
 */
public class SharedPrefUtils extends PreferenceUtils {
}
