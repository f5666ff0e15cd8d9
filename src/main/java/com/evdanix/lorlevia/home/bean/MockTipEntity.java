/*
 * Mutable holder pairing two ids with two nested beans, each carrying an id and a popup URL
 * string. Both nested types have the same shape but are separate classes, so one cannot be passed
 * where the other is expected.
 */
package com.evdanix.lorlevia.home.bean;

public class MockTipEntity {

    private int mockId;
    /**
     * Null until setMock is called. Nothing keeps mockId in step with mock.getId(), so the two can
     * differ.
     */
    private MockBean mock;
    private int estimateId;
    /**
     * Likewise null by default and independent of estimateId.
     */
    private EstimateBean estimate;

    public EstimateBean getEstimate() {
        return estimate;
    }

    public int getEstimateId() {
        return estimateId;
    }

    public MockBean getMock() {
        return mock;
    }

    public int getMockId() {
        return mockId;
    }

    public void setEstimate(EstimateBean estimate) {
        this.estimate = estimate;
    }

    public void setEstimateId(int estimateId) {
        this.estimateId = estimateId;
    }

    public void setMock(MockBean mock) {
        this.mock = mock;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public static class MockBean {

        private int id;
        private String popUpsUrl;

        public int getId() {
            return id;
        }

        public String getPopUpsUrl() {
            return popUpsUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPopUpsUrl(String popUpsUrl) {
            this.popUpsUrl = popUpsUrl;
        }
    }

    public static class EstimateBean {

        private int id;
        private String popUpsUrl;

        public int getId() {
            return id;
        }

        public String getPopUpsUrl() {
            return popUpsUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPopUpsUrl(String popUpsUrl) {
            this.popUpsUrl = popUpsUrl;
        }
    }
}
