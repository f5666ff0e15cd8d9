package com.evdanix.duiavideomiddle.cling.entity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * GenericEntity typed to PositionInfo; the constructors mirror the three base forms and make the
 * package-private ones public.
 */
public class ModelEntity extends GenericEntity<PositionInfo> {
    
    public ModelEntity(ActionInvocation action) {
        super(action);
    }

    public ModelEntity(ActionInvocation action, PositionInfo value) {
        super(action, value);
    }

    public ModelEntity(ActionInvocation action, UpnpResponse message, String label) {
        super(action, message, label);
    }
}
