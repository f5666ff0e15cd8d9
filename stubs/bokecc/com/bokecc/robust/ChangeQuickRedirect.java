// Stand-in for the CC (bokecc) SDK's Robust hot-fix runtime (not served): a patch for a class's methods.
package com.bokecc.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
