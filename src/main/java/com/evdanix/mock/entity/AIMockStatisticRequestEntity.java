package com.evdanix.mock.entity;

/**
 * What one AI mock statistic (a click on a mock activity) reports: the sku, the activity's uid, where it was
 * clicked and the user. AiMockStatistic signs and packs it into the track request.
 */
public class AIMockStatisticRequestEntity {
    public int skuCode;
    public String activityUid;
    public String buryPosition;
    public String userId;
}
