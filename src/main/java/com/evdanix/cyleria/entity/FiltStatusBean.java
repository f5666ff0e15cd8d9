/*
 * Holds a class's agreement, opening-notice and insurance status codes behind getters only. With
 * no setters, the fields keep their defaults of 0 unless reflection or Java deserialization fills
 * them.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class FiltStatusBean implements Serializable {

    private int agreementStatus;
    private int agreementType;
    private int classOpenNoticeStatus;
    /**
     * classOpenNoticeTime is the only long field here; the status and id fields are int.
     */
    private long classOpenNoticeTime;
    private int insuranceId;

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public int getClassOpenNoticeStatus() {
        return classOpenNoticeStatus;
    }

    public long getClassOpenNoticeTime() {
        return classOpenNoticeTime;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

}
