/*
 * Mutable data holder for one named entry with a sort key, two int image references and optional
 * theme settings. Either constructor fills it, and callers then read or change the values through
 * the matching getters and setters. Nothing is validated or derived.
 */
package com.evdanix.lorlevia.home.bean;

import androidx.annotation.RawRes;

public class HomeFutionNewDate {
    private String name ;
    private boolean isTheme;
    private String themePic;
    private int themeColor;
    private int sort;
    @RawRes
    private int pic;
    private int miniPic;

    /**
     * Leaves isTheme false, themePic null and themeColor 0, the Java defaults. Here sort comes
     * last, after both image ints, so the int arguments must be passed in that order.
     */
    public HomeFutionNewDate(String name, int pic, int miniPic, int sort) {
        this.name = name;
        this.sort = sort;
        this.pic = pic;
        this.miniPic = miniPic;
    }

    /**
     * pic, miniPic, themeColor and sort are all int, so passing them in the wrong order still
     * compiles without error.
     */
    public HomeFutionNewDate(String name, int pic, int miniPic, boolean isTheme, String themePic, int themeColor, int sort) {
        this.name = name;
        this.pic = pic;
        this.miniPic = miniPic;
        this.isTheme = isTheme;
        this.themePic = themePic;
        this.themeColor = themeColor;
        this.sort = sort;
    }

    public int getMiniPic() {
        return miniPic;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }

    public int getSort() {
        return sort;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public String getThemePic() {
        return themePic;
    }

    public boolean isTheme() {
        return isTheme;
    }

    public void setMiniPic(int miniPic) {
        this.miniPic = miniPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTheme(boolean theme) {
        isTheme = theme;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setThemePic(String themePic) {
        this.themePic = themePic;
    }
}
