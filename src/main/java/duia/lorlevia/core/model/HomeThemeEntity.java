package duia.lorlevia.core.model;

import duia.lorlevia.core.utils.StringUtils2;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HomeThemeEntity {
    @Id(autoincrement = true)
    private Long id;
    private String navSkuNameColor;
    private String navClassifyNameColor;
    private String topVideoPicUrl;
    private String topTikuPicUrl;
    private String topBbsPicUrl;
    private String topClassReportPicUrl;
    private String topFontColor;
    private String bottomNavBackground;
    private String bottomUnselectedHomePagePicUrl;
    private String bottomUnselectedClassPicUrl;
    private String bottomUnselectedResume;
    private String bottomUnselectedMyPicUrl;
    private String bottomSelectedHomePagePicUrl;
    private String bottomSelectedClassPicUrl;
    private String bottomSelectedResume;
    private String bottomSelectedMyPicUrl;
    private String bottomSelectedFontColor;
    private String bottomUnselectedFontColor;
    private long startDate;
    private long endDate;

    @Generated(hash = 1305614425)
    public HomeThemeEntity(Long id, String navSkuNameColor,
            String navClassifyNameColor, String topVideoPicUrl,
            String topTikuPicUrl, String topBbsPicUrl,
            String topClassReportPicUrl, String topFontColor,
            String bottomNavBackground, String bottomUnselectedHomePagePicUrl,
            String bottomUnselectedClassPicUrl, String bottomUnselectedResume,
            String bottomUnselectedMyPicUrl, String bottomSelectedHomePagePicUrl,
            String bottomSelectedClassPicUrl, String bottomSelectedResume,
            String bottomSelectedMyPicUrl, String bottomSelectedFontColor,
            String bottomUnselectedFontColor, long startDate, long endDate) {
        this.id = id;
        this.navSkuNameColor = navSkuNameColor;
        this.navClassifyNameColor = navClassifyNameColor;
        this.topVideoPicUrl = topVideoPicUrl;
        this.topTikuPicUrl = topTikuPicUrl;
        this.topBbsPicUrl = topBbsPicUrl;
        this.topClassReportPicUrl = topClassReportPicUrl;
        this.topFontColor = topFontColor;
        this.bottomNavBackground = bottomNavBackground;
        this.bottomUnselectedHomePagePicUrl = bottomUnselectedHomePagePicUrl;
        this.bottomUnselectedClassPicUrl = bottomUnselectedClassPicUrl;
        this.bottomUnselectedResume = bottomUnselectedResume;
        this.bottomUnselectedMyPicUrl = bottomUnselectedMyPicUrl;
        this.bottomSelectedHomePagePicUrl = bottomSelectedHomePagePicUrl;
        this.bottomSelectedClassPicUrl = bottomSelectedClassPicUrl;
        this.bottomSelectedResume = bottomSelectedResume;
        this.bottomSelectedMyPicUrl = bottomSelectedMyPicUrl;
        this.bottomSelectedFontColor = bottomSelectedFontColor;
        this.bottomUnselectedFontColor = bottomUnselectedFontColor;
        this.startDate = startDate;
        this.endDate = endDate;
    }
    @Generated(hash = 956018017)
    public HomeThemeEntity() {
    }


    public boolean isSame(HomeThemeEntity homeThemeEntity) {
        if (StringUtils2.isEqual(this.navSkuNameColor, homeThemeEntity.navSkuNameColor) &&
                StringUtils2.isEqual(this.navClassifyNameColor, homeThemeEntity.navClassifyNameColor) &&
                StringUtils2.isEqual(this.topVideoPicUrl, homeThemeEntity.topVideoPicUrl) &&
                StringUtils2.isEqual(this.topTikuPicUrl, homeThemeEntity.topTikuPicUrl) &&
                StringUtils2.isEqual(this.topBbsPicUrl, homeThemeEntity.topBbsPicUrl) &&
                StringUtils2.isEqual(this.topClassReportPicUrl, homeThemeEntity.topClassReportPicUrl) &&
                StringUtils2.isEqual(this.topFontColor, homeThemeEntity.topFontColor) &&
                StringUtils2.isEqual(this.bottomNavBackground, homeThemeEntity.bottomNavBackground) &&
                StringUtils2.isEqual(this.bottomUnselectedHomePagePicUrl, homeThemeEntity.bottomUnselectedHomePagePicUrl) &&
                StringUtils2.isEqual(this.bottomUnselectedClassPicUrl, homeThemeEntity.bottomUnselectedClassPicUrl) &&
                StringUtils2.isEqual(this.bottomUnselectedResume, homeThemeEntity.bottomUnselectedResume) &&
                StringUtils2.isEqual(this.bottomUnselectedMyPicUrl, homeThemeEntity.bottomUnselectedMyPicUrl) &&
                StringUtils2.isEqual(this.bottomSelectedHomePagePicUrl, homeThemeEntity.bottomSelectedHomePagePicUrl) &&
                StringUtils2.isEqual(this.bottomSelectedClassPicUrl, homeThemeEntity.bottomSelectedClassPicUrl) &&
                StringUtils2.isEqual(this.bottomSelectedResume, homeThemeEntity.bottomSelectedResume) &&
                StringUtils2.isEqual(this.bottomSelectedMyPicUrl, homeThemeEntity.bottomSelectedMyPicUrl) &&
                StringUtils2.isEqual(this.bottomSelectedFontColor, homeThemeEntity.bottomSelectedFontColor) &&
                StringUtils2.isEqual(this.bottomUnselectedFontColor, homeThemeEntity.bottomUnselectedFontColor) &&
                this.startDate == homeThemeEntity.startDate &&
                this.endDate ==homeThemeEntity.endDate
        ) {
            return true;
        } else {
            return false;
        }
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getNavSkuNameColor() {
        return this.navSkuNameColor;
    }
    public void setNavSkuNameColor(String navSkuNameColor) {
        this.navSkuNameColor = navSkuNameColor;
    }
    public String getNavClassifyNameColor() {
        return this.navClassifyNameColor;
    }
    public void setNavClassifyNameColor(String navClassifyNameColor) {
        this.navClassifyNameColor = navClassifyNameColor;
    }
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
    public String getTopFontColor() {
        return this.topFontColor;
    }
    public void setTopFontColor(String topFontColor) {
        this.topFontColor = topFontColor;
    }
    public String getBottomNavBackground() {
        return this.bottomNavBackground;
    }
    public void setBottomNavBackground(String bottomNavBackground) {
        this.bottomNavBackground = bottomNavBackground;
    }
    public String getBottomUnselectedHomePagePicUrl() {
        return this.bottomUnselectedHomePagePicUrl;
    }
    public void setBottomUnselectedHomePagePicUrl(
            String bottomUnselectedHomePagePicUrl) {
        this.bottomUnselectedHomePagePicUrl = bottomUnselectedHomePagePicUrl;
    }
    public String getBottomUnselectedClassPicUrl() {
        return this.bottomUnselectedClassPicUrl;
    }
    public void setBottomUnselectedClassPicUrl(String bottomUnselectedClassPicUrl) {
        this.bottomUnselectedClassPicUrl = bottomUnselectedClassPicUrl;
    }
    public String getBottomUnselectedResume() {
        return this.bottomUnselectedResume;
    }
    public void setBottomUnselectedResume(String bottomUnselectedResume) {
        this.bottomUnselectedResume = bottomUnselectedResume;
    }
    public String getBottomUnselectedMyPicUrl() {
        return this.bottomUnselectedMyPicUrl;
    }
    public void setBottomUnselectedMyPicUrl(String bottomUnselectedMyPicUrl) {
        this.bottomUnselectedMyPicUrl = bottomUnselectedMyPicUrl;
    }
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
    public String getBottomSelectedMyPicUrl() {
        return this.bottomSelectedMyPicUrl;
    }
    public void setBottomSelectedMyPicUrl(String bottomSelectedMyPicUrl) {
        this.bottomSelectedMyPicUrl = bottomSelectedMyPicUrl;
    }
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
    public long getStartDate() {
        return this.startDate;
    }
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
    public long getEndDate() {
        return this.endDate;
    }
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }



}
