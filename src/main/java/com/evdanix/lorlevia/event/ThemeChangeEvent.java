package com.evdanix.lorlevia.event;

import duia.lorlevia.core.model.HomeThemeEntity;

/** The older home tab's theme in force (null: none): the older shell recolours its tabs from it. */
public class ThemeChangeEvent {
    private final HomeThemeEntity themeEntity;

    public ThemeChangeEvent(HomeThemeEntity themeEntity) {
        this.themeEntity = themeEntity;
    }

    public HomeThemeEntity getThemeEntity() {
        return themeEntity;
    }
}
