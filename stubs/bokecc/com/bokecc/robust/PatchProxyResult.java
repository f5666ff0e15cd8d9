// Stand-in for the CC (bokecc) SDK's Robust hot-fix runtime (not served): whether a patch ran, and what it returned.
package com.bokecc.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
