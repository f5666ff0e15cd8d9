package com.evdanix.lorlevia.home.bean;

/** One of the older home tab's four function entries: its label, its default icon, and its place among the four. */
public class HomeFutionDate {
    private String name;
    private int pic;
    private int sort;

    public HomeFutionDate(String name, int pic) {
        this.name = name;
        this.pic = pic;
    }

    public HomeFutionDate(int sort, String name) {
        this.sort = sort;
        this.name = name;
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
}
