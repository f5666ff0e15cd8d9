package com.evdanix.qbank.bean.list;

import java.io.Serializable;

/**
 * A city (region) the past papers can be filtered by; cityCode -1 is all.
 */
public class TerrainEntity implements Serializable {
    private int cityCode;
    private String cityName;
    private boolean isSelect;

    public int getCityCode() { return cityCode; }
    public void setCityCode(int cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean isSelect) { this.isSelect = isSelect; }
}
