package homeevent;

import com.evdanix.lorlevia.entity.HomeThemeEntity;

/** Posted when the home theme in force changes; the main screen recolours its tabs from it (null: default). */
public class ThemeChangeEvent {
    private final HomeThemeEntity theme;

    public ThemeChangeEvent(HomeThemeEntity theme) {
        this.theme = theme;
    }

    public HomeThemeEntity getTheme() {
        return theme;
    }
}
