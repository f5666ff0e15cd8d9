// Stand-in for Cling (UPnP/DLNA, the library is not served): one call of a service action, its input and output values.
package org.fourthline.cling.model.action;

public class ActionInvocation {
    private final String actionName;

    public ActionInvocation(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public String toString() {
        return actionName;
    }
}
