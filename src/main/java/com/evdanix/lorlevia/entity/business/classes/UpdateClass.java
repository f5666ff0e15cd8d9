package com.evdanix.lorlevia.entity.business.classes;

import java.io.Serializable;

/** A class the student can move up to: its title, course code and the price to pay for the move. */
public class UpdateClass implements Serializable {
    private int id;
    private String title;
    private String courseCode;
    private double price;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCourseCode() { return courseCode; }
    public void setCourseCode(String courseCode) { this.courseCode = courseCode; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
