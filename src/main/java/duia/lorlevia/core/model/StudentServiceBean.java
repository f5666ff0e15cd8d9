/*
 * Data holder pairing three int fields (change, rebuild, dropout) with a reason string for each,
 * plus a list of strings named hide. Every accessor reads or writes one field directly.
 */
package duia.lorlevia.core.model;

import java.util.List;

public class StudentServiceBean {
    private String changeReason;
    private String rebuildReason;
    private String dropoutReason;
    /**
     * Stored and returned as the same list reference, so a caller's edits to it change this bean;
     * null until set.
     */
    private List<String> hide;
    private int change;
    private int rebuild;
    private int dropout;

    public String getRebuildReason() {
        return rebuildReason;
    }

    public void setRebuildReason(String rebuildReason) {
        this.rebuildReason = rebuildReason;
    }

    public String getDropoutReason() {
        return dropoutReason;
    }

    public void setDropoutReason(String dropoutReason) {
        this.dropoutReason = dropoutReason;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public List<String> getHide() {
        return hide;
    }

    public void setHide(List<String> hide) {
        this.hide = hide;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public int getRebuild() {
        return rebuild;
    }

    public void setRebuild(int rebuild) {
        this.rebuild = rebuild;
    }

    public int getDropout() {
        return dropout;
    }

    public void setDropout(int dropout) {
        this.dropout = dropout;
    }

    /**
     * Reports only the three int fields; the reason strings and the hide list are left out.
     */
    @Override
    public String toString() {
        return "StudentServiceBean{" +
                "change=" + change +
                ", rebuild=" + rebuild +
                ", dropout=" + dropout +
                '}';
    }
}
