/*
 * Entity holding two lists of Classes entries, opening and closing, beside whatever BaseEntityAuto
 * supplies; each setter stores the caller's list reference as is, so later changes to that list
 * show through the getter.
 */
package com.evdanix.lorlevia.entity.business.classes;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.base.BaseEntityAuto;

import java.util.List;

public class OtherClassOC extends BaseEntityAuto {

    private List<Classes> opening;
    private List<Classes> closing;

    public List<Classes> getOpening() {
        return opening;
    }

    public void setOpening(List<Classes> opening) {
        this.opening = opening;
    }

    public List<Classes> getClosing() {
        return closing;
    }

    public void setClosing(List<Classes> closing) {
        this.closing = closing;
    }

}
