/*
 * Row-kind codes for the mock list: 100 marks a poster row, 101 an exam row.
 */
package com.evdanix.mock.adapter;

public final class MockAdapterConstants {

    public static final int POSTER_TYPE = 100;
    public static final int MOCK_EXAM_TYPE = 101;

}
