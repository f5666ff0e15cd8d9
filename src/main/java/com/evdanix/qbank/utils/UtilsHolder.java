/*
 * Final class with no declared members, so it can't be subclassed and offers only its implicit
 * constructor.
 */
package com.evdanix.qbank.utils;

public final class UtilsHolder {

}
