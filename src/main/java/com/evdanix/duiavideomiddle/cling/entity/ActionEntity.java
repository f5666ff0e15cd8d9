/*
 * Wraps a Cling ActionInvocation as a ValueHolder whose value is the invocation itself. The
 * response and label given to the three-argument constructor are stored but not read here.
 */
package com.evdanix.duiavideomiddle.cling.entity;

import com.evdanix.duiavideomiddle.cling.callback.ValueHolder;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class ActionEntity implements ValueHolder<ActionInvocation> {

    private ActionInvocation action;
    private UpnpResponse message;
    private String label;

    public ActionEntity(ActionInvocation action) {
        this.action = action;
    }

    public ActionEntity(ActionInvocation action, UpnpResponse message, String label) {
        this.action = action;
        this.message = message;
        this.label = label;
    }

    @Override
    public ActionInvocation getValue() {
        return action;
    }

    /**
     * Returns a raw ValueHolder whose getValue is always null and whose setValue discards its
     * argument, for results that carry no payload.
     */
    public static ValueHolder createEmpty(){
        return new ValueHolder() {
            @Override
            public Object getValue() {
                return null;
            }

            @Override
            public void setValue(Object v) {

            }
        };
    }

    @Override
    public void setValue(ActionInvocation value) {
        this.action = value;
    }
}
