/*
 * Declares an empty public class with no fields or methods.
 */
package com.evdanix.integral.ui.presenter;

public class IntegralPresenterStub {
}
