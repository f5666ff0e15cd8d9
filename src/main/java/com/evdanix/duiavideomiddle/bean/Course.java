package com.evdanix.duiavideomiddle.bean;

/** A video course: id, title and cover image. */
public class Course {
    public int id;
    public String title;
    public String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
