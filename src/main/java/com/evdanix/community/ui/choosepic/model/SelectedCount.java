/*
 * Event object carrying how many images are selected; the adapter posts it and the activity shows
 * it in its counter.
 */
package com.evdanix.community.ui.choosepic.model;

//会返回已经选取图片的数量
public class SelectedCount {
    private int selectedCount=0;

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
