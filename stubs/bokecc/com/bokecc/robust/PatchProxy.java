// Stand-in for the CC (bokecc) SDK's Robust hot-fix runtime (not served): runs a method's patch
// when one is loaded. None is ever loaded here, so the answer is always "not patched" and the
// method's own code runs.
package com.bokecc.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
