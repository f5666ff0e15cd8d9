package com.evdanix.community.entity;

/**
 * An image label written into a post's text (" \0<img_NAME.jpg>\0"): the post screen counts its length out of
 * the text's length and finds, removes or compares labels by their text.
 */
public class PostLabel {
    private final String label;

    public PostLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PostLabel && label.equals(((PostLabel) o).label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }
}
