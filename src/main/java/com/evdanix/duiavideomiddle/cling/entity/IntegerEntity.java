/*
 * GenericEntity typed to Integer. Its three public constructors forward to the base forms, making
 * the two package-private ones usable outside the package.
 */
package com.evdanix.duiavideomiddle.cling.entity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class IntegerEntity extends GenericEntity<Integer> {
    public IntegerEntity(ActionInvocation action) {
        super(action);
    }

    public IntegerEntity(ActionInvocation action, Integer value) {
        super(action, value);
    }

    public IntegerEntity(ActionInvocation action, UpnpResponse message, String label) {
        super(action, message, label);
    }
}
