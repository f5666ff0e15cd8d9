/*
 * Mutable holder of three int values whose equality is defined by comparing toString output, so
 * equality follows mock, estimate and mockLimit together.
 */
package com.evdanix.lorlevia.home.bean;

import com.evdanix.tool_core.utils.CommonUtils2;

public class MockStateEntity {

    private int mock;
    private int estimate;
    private int mockLimit;

    // Two entities are equal when their string forms match
    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        if (obj instanceof MockStateEntity){
            return CommonUtils2.isSameString(((MockStateEntity) obj).toString(), toString());
        }
        return false;
    }

    public int getEstimate() {
        return estimate;
    }

    public int getMock() {
        return mock;
    }

    public int getMockLimit() {
        return mockLimit;
    }

    public void setEstimate(int estimate) {
        this.estimate = estimate;
    }

    public void setMock(int mock) {
        this.mock = mock;
    }

    public void setMockLimit(int mockLimit) {
        this.mockLimit = mockLimit;
    }

    /**
     * equals reads this text, so every field that should count toward equality must appear here.
     * For example, mock=1, estimate=2, mockLimit=3 yields MockStateEntity{mock=1, estimate=2,
     * mockLimit=3}.
     */
    @Override
    public String toString() {
        return "MockStateEntity{" +
                "mock=" + mock +
                ", estimate=" + estimate +
                ", mockLimit=" + mockLimit +
                '}';
    }
}
