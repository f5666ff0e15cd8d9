package com.evdanix.solsatia.entity;

/**
 * A category of short videos (id 0 stands for all of them).
 */
public class CategoryEntity {
    private int id;
    private String name;
    /** The order the tab shows the categories in, smallest first. */
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
