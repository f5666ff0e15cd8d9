/*
 * Event object carrying a list row index, posted sticky when an answered question's edit button is
 * tapped.
 */
package com.evdanix.community.ui.allquestion.model;

public class QuestionPosition {

    //item position
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
