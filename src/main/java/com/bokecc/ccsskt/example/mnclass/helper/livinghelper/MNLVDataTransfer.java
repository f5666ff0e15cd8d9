/*
 * Lazily created singleton that passes one MNLivingVodBean between screens. getLvData never
 * returns null: it gives back a new empty bean when none is stored.
 */
package com.bokecc.ccsskt.example.mnclass.helper.livinghelper;

public class MNLVDataTransfer {
    private static MNLVDataTransfer lvDataTransfer;

    private MNLivingVodBean lb;

    public static MNLVDataTransfer getInstance(){
        if(null == lvDataTransfer){
            lvDataTransfer = new MNLVDataTransfer();
        }
        return lvDataTransfer;
    }

    public void resetLVData(){
        lb = null;
    }

    public MNLivingVodBean getLvData() {
        // When nothing is stored, each call builds a separate new bean, so changes made to it are
        // not kept.
        return null == lb ? new MNLivingVodBean() : lb;
    }
    public void setLvData(MNLivingVodBean lb) {
        this.lb = lb;
    }
}
