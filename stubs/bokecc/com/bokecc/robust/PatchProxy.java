// Stand-in for the CC (bokecc) SDK's Robust hot-fix runtime (not served): runs a method's patch when one is loaded.
// No patch is ever loaded here (the redirect fields stay null), so the method's own code runs.
package com.bokecc.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult r = new PatchProxyResult();
        if (redirect != null) {
            String key = (isStatic ? "static:" : "") + methodNumber;
            if (redirect.isSupport(key, args)) {
                r.isSupported = true;
                r.result = redirect.accessDispatch(key, args);
            }
        }
        return r;
    }
}
