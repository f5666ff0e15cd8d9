package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * When a city's exam is: type 1 gives the month in ext (isNextYear for next year), otherwise ext is the days left ("000" today, "-1" unknown, "-2" past).
 */
public class HomeExamInfosEntity implements Serializable {
    private String cityName;
    private int type;
    private String ext;
    private boolean isNextYear;

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public boolean isNextYear() { return isNextYear; }
    public void setNextYear(boolean isNextYear) { this.isNextYear = isNextYear; }
}
