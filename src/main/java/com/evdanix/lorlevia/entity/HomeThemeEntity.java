/*
 * Holds one home-screen theme as plain values: 26 strings for colours and picture addresses, plus
 * a start and an end long, under a nullable id. Values enter through the 29-argument constructor
 * or the setters and leave through the getters; nothing here parses, checks or converts them.
 * isSame holds the only logic, comparing two instances field by field with the id left out, so it
 * reports whether both carry the same theme whatever their ids.
 */
package com.evdanix.lorlevia.entity;

/**
 * The home screen's theme for a period (table HOME_THEME_ENTITY): colours and picture urls of the top
 * sections and of the bottom tabs, shown between startDate and endDate.
 */
public class HomeThemeEntity {
    /**
     * Nullable Long; isSame ignores it, so two rows with different ids but equal values count as
     * the same theme.
     */
    private Long id;
    /**
     * Like every string here it holds whatever text it was given, with no check of colour format.
     */
    private String navSkuNameColor;
    private String navClassifyNameColor;
    /**
     * The ten top picture fields, topVideoPicUrl through topJcPicUrl, are compared in isSame in
     * the order they are declared.
     */
    private String topVideoPicUrl;
    private String topTikuPicUrl;
    private String topBbsPicUrl;
    private String topClassReportPicUrl;
    private String topGktPicUrl;
    private String topMockPicUrl;
    private String topTwPicUrl;
    private String topJyPicUrl;
    private String topHaiPicUrl;
    private String topJcPicUrl;
    /**
     * One font colour covers the top section, whereas the bottom tabs have a selected and an
     * unselected font colour.
     */
    private String topFontColor;
    private String bottomNavBackground;
    /**
     * Each of the five unselected bottom values (HomePage, Class, Resume, SmallVideo, My) has a
     * selected counterpart declared below in the same order, and isSame compares both sets.
     */
    private String bottomUnselectedHomePagePicUrl;
    private String bottomUnselectedClassPicUrl;
    private String bottomUnselectedResume;
    private String bottomUnselectedSmallVideo;
    private String bottomUnselectedMyPicUrl;
    private String bottomSelectedHomePagePicUrl;
    private String bottomSelectedClassPicUrl;
    private String bottomSelectedResume;
    private String bottomSelectedSmallVideo;
    private String bottomSelectedMyPicUrl;
    /**
     * The selected font colour comes before the unselected one here, in the constructor's
     * parameters and in isSame alike.
     */
    private String bottomSelectedFontColor;
    private String bottomUnselectedFontColor;
    /**
     * Primitive longs, so an unset date is 0 rather than null; nothing here checks that startDate
     * is not after endDate.
     */
    private long startDate;
    private long endDate;

    /**
     * Twenty-six of the 29 parameters are consecutive Strings, so swapping two of them still
     * compiles and stores values in the wrong fields; the order follows the field declarations
     * exactly.
     */
    public HomeThemeEntity(Long id, String navSkuNameColor, String navClassifyNameColor, String topVideoPicUrl, String topTikuPicUrl, String topBbsPicUrl, String topClassReportPicUrl, String topGktPicUrl, String topMockPicUrl, String topTwPicUrl, String topJyPicUrl, String topHaiPicUrl, String topJcPicUrl, String topFontColor, String bottomNavBackground, String bottomUnselectedHomePagePicUrl, String bottomUnselectedClassPicUrl, String bottomUnselectedResume, String bottomUnselectedSmallVideo, String bottomUnselectedMyPicUrl, String bottomSelectedHomePagePicUrl, String bottomSelectedClassPicUrl, String bottomSelectedResume, String bottomSelectedSmallVideo, String bottomSelectedMyPicUrl, String bottomSelectedFontColor, String bottomUnselectedFontColor, long startDate, long endDate) {
        this.id = id;
        this.navSkuNameColor = navSkuNameColor;
        this.navClassifyNameColor = navClassifyNameColor;
        this.topVideoPicUrl = topVideoPicUrl;
        this.topTikuPicUrl = topTikuPicUrl;
        this.topBbsPicUrl = topBbsPicUrl;
        this.topClassReportPicUrl = topClassReportPicUrl;
        this.topGktPicUrl = topGktPicUrl;
        this.topMockPicUrl = topMockPicUrl;
        this.topTwPicUrl = topTwPicUrl;
        this.topJyPicUrl = topJyPicUrl;
        this.topHaiPicUrl = topHaiPicUrl;
        this.topJcPicUrl = topJcPicUrl;
        this.topFontColor = topFontColor;
        this.bottomNavBackground = bottomNavBackground;
        this.bottomUnselectedHomePagePicUrl = bottomUnselectedHomePagePicUrl;
        this.bottomUnselectedClassPicUrl = bottomUnselectedClassPicUrl;
        this.bottomUnselectedResume = bottomUnselectedResume;
        this.bottomUnselectedSmallVideo = bottomUnselectedSmallVideo;
        this.bottomUnselectedMyPicUrl = bottomUnselectedMyPicUrl;
        this.bottomSelectedHomePagePicUrl = bottomSelectedHomePagePicUrl;
        this.bottomSelectedClassPicUrl = bottomSelectedClassPicUrl;
        this.bottomSelectedResume = bottomSelectedResume;
        this.bottomSelectedSmallVideo = bottomSelectedSmallVideo;
        this.bottomSelectedMyPicUrl = bottomSelectedMyPicUrl;
        this.bottomSelectedFontColor = bottomSelectedFontColor;
        this.bottomUnselectedFontColor = bottomUnselectedFontColor;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Leaves every string null and both dates 0, so isSame on two fresh instances returns true.
     */
    public HomeThemeEntity() {
    }

    /** True when every stored value of the two themes is the same (the id aside). */
    public boolean isSame(HomeThemeEntity other) {
        // other must be non-null because its fields are read directly. Objects.equals counts two
        // nulls as equal and compares text exactly, so "#FFFFFF" and "#ffffff" differ. The &&
        // chain stops at the first mismatch. For example, two themes that differ only in endDate,
        // 100 against 200, pass all 26 string checks and startDate, then fail on endDate and
        // return false.
        return java.util.Objects.equals(this.navSkuNameColor, other.navSkuNameColor)
                && java.util.Objects.equals(this.navClassifyNameColor, other.navClassifyNameColor)
                && java.util.Objects.equals(this.topVideoPicUrl, other.topVideoPicUrl)
                && java.util.Objects.equals(this.topTikuPicUrl, other.topTikuPicUrl)
                && java.util.Objects.equals(this.topBbsPicUrl, other.topBbsPicUrl)
                && java.util.Objects.equals(this.topClassReportPicUrl, other.topClassReportPicUrl)
                && java.util.Objects.equals(this.topGktPicUrl, other.topGktPicUrl)
                && java.util.Objects.equals(this.topMockPicUrl, other.topMockPicUrl)
                && java.util.Objects.equals(this.topTwPicUrl, other.topTwPicUrl)
                && java.util.Objects.equals(this.topJyPicUrl, other.topJyPicUrl)
                && java.util.Objects.equals(this.topHaiPicUrl, other.topHaiPicUrl)
                && java.util.Objects.equals(this.topJcPicUrl, other.topJcPicUrl)
                && java.util.Objects.equals(this.topFontColor, other.topFontColor)
                && java.util.Objects.equals(this.bottomNavBackground, other.bottomNavBackground)
                && java.util.Objects.equals(this.bottomUnselectedHomePagePicUrl, other.bottomUnselectedHomePagePicUrl)
                && java.util.Objects.equals(this.bottomUnselectedClassPicUrl, other.bottomUnselectedClassPicUrl)
                && java.util.Objects.equals(this.bottomUnselectedResume, other.bottomUnselectedResume)
                && java.util.Objects.equals(this.bottomUnselectedSmallVideo, other.bottomUnselectedSmallVideo)
                && java.util.Objects.equals(this.bottomUnselectedMyPicUrl, other.bottomUnselectedMyPicUrl)
                && java.util.Objects.equals(this.bottomSelectedHomePagePicUrl, other.bottomSelectedHomePagePicUrl)
                && java.util.Objects.equals(this.bottomSelectedClassPicUrl, other.bottomSelectedClassPicUrl)
                && java.util.Objects.equals(this.bottomSelectedResume, other.bottomSelectedResume)
                && java.util.Objects.equals(this.bottomSelectedSmallVideo, other.bottomSelectedSmallVideo)
                && java.util.Objects.equals(this.bottomSelectedMyPicUrl, other.bottomSelectedMyPicUrl)
                && java.util.Objects.equals(this.bottomSelectedFontColor, other.bottomSelectedFontColor)
                && java.util.Objects.equals(this.bottomUnselectedFontColor, other.bottomUnselectedFontColor)
                && this.startDate == other.startDate
                && this.endDate == other.endDate;
    }

    /**
     * The id takes no part in isSame, so changing it never alters that result.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This getter and the ones below return the stored String itself; Strings are immutable, so a
     * caller cannot change the entity through them.
     */
    public String getNavSkuNameColor() {
        return this.navSkuNameColor;
    }

    /**
     * Setters only change memory; nothing here writes the change to the table.
     */
    public void setNavSkuNameColor(String navSkuNameColor) {
        this.navSkuNameColor = navSkuNameColor;
    }

    public String getNavClassifyNameColor() {
        return this.navClassifyNameColor;
    }

    public void setNavClassifyNameColor(String navClassifyNameColor) {
        this.navClassifyNameColor = navClassifyNameColor;
    }

    /**
     * Null is returned as stored; callers must handle an absent picture address themselves.
     */
    public String getTopVideoPicUrl() {
        return this.topVideoPicUrl;
    }

    public void setTopVideoPicUrl(String topVideoPicUrl) {
        this.topVideoPicUrl = topVideoPicUrl;
    }

    public String getTopTikuPicUrl() {
        return this.topTikuPicUrl;
    }

    public void setTopTikuPicUrl(String topTikuPicUrl) {
        this.topTikuPicUrl = topTikuPicUrl;
    }

    public String getTopBbsPicUrl() {
        return this.topBbsPicUrl;
    }

    public void setTopBbsPicUrl(String topBbsPicUrl) {
        this.topBbsPicUrl = topBbsPicUrl;
    }

    public String getTopClassReportPicUrl() {
        return this.topClassReportPicUrl;
    }

    public void setTopClassReportPicUrl(String topClassReportPicUrl) {
        this.topClassReportPicUrl = topClassReportPicUrl;
    }

    public String getTopGktPicUrl() {
        return this.topGktPicUrl;
    }

    public void setTopGktPicUrl(String topGktPicUrl) {
        this.topGktPicUrl = topGktPicUrl;
    }

    public String getTopMockPicUrl() {
        return this.topMockPicUrl;
    }

    public void setTopMockPicUrl(String topMockPicUrl) {
        this.topMockPicUrl = topMockPicUrl;
    }

    public String getTopTwPicUrl() {
        return this.topTwPicUrl;
    }

    public void setTopTwPicUrl(String topTwPicUrl) {
        this.topTwPicUrl = topTwPicUrl;
    }

    public String getTopJyPicUrl() {
        return this.topJyPicUrl;
    }

    public void setTopJyPicUrl(String topJyPicUrl) {
        this.topJyPicUrl = topJyPicUrl;
    }

    public String getTopHaiPicUrl() {
        return this.topHaiPicUrl;
    }

    public void setTopHaiPicUrl(String topHaiPicUrl) {
        this.topHaiPicUrl = topHaiPicUrl;
    }

    public String getTopJcPicUrl() {
        return this.topJcPicUrl;
    }

    public void setTopJcPicUrl(String topJcPicUrl) {
        this.topJcPicUrl = topJcPicUrl;
    }

    /**
     * Text is returned unparsed, so any conversion to a colour value happens outside this class.
     */
    public String getTopFontColor() {
        return this.topFontColor;
    }

    public void setTopFontColor(String topFontColor) {
        this.topFontColor = topFontColor;
    }

    /**
     * Only one background value exists for the bottom bar; it has no selected or unselected pair.
     */
    public String getBottomNavBackground() {
        return this.bottomNavBackground;
    }

    public void setBottomNavBackground(String bottomNavBackground) {
        this.bottomNavBackground = bottomNavBackground;
    }

    /**
     * The unselected and selected getters below come in matching pairs, one for each bottom tab.
     */
    public String getBottomUnselectedHomePagePicUrl() {
        return this.bottomUnselectedHomePagePicUrl;
    }

    public void setBottomUnselectedHomePagePicUrl(String bottomUnselectedHomePagePicUrl) {
        this.bottomUnselectedHomePagePicUrl = bottomUnselectedHomePagePicUrl;
    }

    public String getBottomUnselectedClassPicUrl() {
        return this.bottomUnselectedClassPicUrl;
    }

    public void setBottomUnselectedClassPicUrl(String bottomUnselectedClassPicUrl) {
        this.bottomUnselectedClassPicUrl = bottomUnselectedClassPicUrl;
    }

    /**
     * Like SmallVideo, Resume lacks the PicUrl suffix but is stored and compared exactly like the
     * other bottom strings.
     */
    public String getBottomUnselectedResume() {
        return this.bottomUnselectedResume;
    }

    public void setBottomUnselectedResume(String bottomUnselectedResume) {
        this.bottomUnselectedResume = bottomUnselectedResume;
    }

    public String getBottomUnselectedSmallVideo() {
        return this.bottomUnselectedSmallVideo;
    }

    public void setBottomUnselectedSmallVideo(String bottomUnselectedSmallVideo) {
        this.bottomUnselectedSmallVideo = bottomUnselectedSmallVideo;
    }

    public String getBottomUnselectedMyPicUrl() {
        return this.bottomUnselectedMyPicUrl;
    }

    public void setBottomUnselectedMyPicUrl(String bottomUnselectedMyPicUrl) {
        this.bottomUnselectedMyPicUrl = bottomUnselectedMyPicUrl;
    }

    /**
     * The counterpart of getBottomUnselectedHomePagePicUrl; isSame checks the two separately.
     */
    public String getBottomSelectedHomePagePicUrl() {
        return this.bottomSelectedHomePagePicUrl;
    }

    public void setBottomSelectedHomePagePicUrl(String bottomSelectedHomePagePicUrl) {
        this.bottomSelectedHomePagePicUrl = bottomSelectedHomePagePicUrl;
    }

    public String getBottomSelectedClassPicUrl() {
        return this.bottomSelectedClassPicUrl;
    }

    public void setBottomSelectedClassPicUrl(String bottomSelectedClassPicUrl) {
        this.bottomSelectedClassPicUrl = bottomSelectedClassPicUrl;
    }

    public String getBottomSelectedResume() {
        return this.bottomSelectedResume;
    }

    public void setBottomSelectedResume(String bottomSelectedResume) {
        this.bottomSelectedResume = bottomSelectedResume;
    }

    public String getBottomSelectedSmallVideo() {
        return this.bottomSelectedSmallVideo;
    }

    public void setBottomSelectedSmallVideo(String bottomSelectedSmallVideo) {
        this.bottomSelectedSmallVideo = bottomSelectedSmallVideo;
    }

    public String getBottomSelectedMyPicUrl() {
        return this.bottomSelectedMyPicUrl;
    }

    public void setBottomSelectedMyPicUrl(String bottomSelectedMyPicUrl) {
        this.bottomSelectedMyPicUrl = bottomSelectedMyPicUrl;
    }

    /**
     * Returned as stored; its unselected partner is a separate field, so setting one never changes
     * the other.
     */
    public String getBottomSelectedFontColor() {
        return this.bottomSelectedFontColor;
    }

    public void setBottomSelectedFontColor(String bottomSelectedFontColor) {
        this.bottomSelectedFontColor = bottomSelectedFontColor;
    }

    public String getBottomUnselectedFontColor() {
        return this.bottomUnselectedFontColor;
    }

    public void setBottomUnselectedFontColor(String bottomUnselectedFontColor) {
        this.bottomUnselectedFontColor = bottomUnselectedFontColor;
    }

    /**
     * Holds whatever long it was given; no unit or time zone is applied here.
     */
    public long getStartDate() {
        return this.startDate;
    }

    /**
     * Accepts any long, including one after endDate; isSame compares it with ==.
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Together with startDate it closes the isSame chain, so it is compared only after every
     * string has matched.
     */
    public long getEndDate() {
        return this.endDate;
    }

    /**
     * Changing this alone makes isSame return false against a theme that was equal before.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
