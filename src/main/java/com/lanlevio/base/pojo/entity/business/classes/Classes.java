package com.lanlevio.base.pojo.entity.business.classes;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A class as the entity module stores it: the app's class (com.evdanix.lorlevia) with its class type's
 * picture, which a replay download shows.
 */
@Table(name = "Classes")
public class Classes extends com.evdanix.lorlevia.entity.business.classes.Classes {
    @Column(column = "class_type_img")
    private String classTypeImg;

    public String getClassTypeImg() {
        return classTypeImg;
    }

    public void setClassTypeImg(String classTypeImg) {
        this.classTypeImg = classTypeImg;
    }
}
