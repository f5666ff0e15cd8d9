// Stand-in for the CC (bokecc) SDK's Robust hot-fix runtime (not served): a patch for a class's
// methods. No patch is ever loaded here.
package com.bokecc.robust;

public interface ChangeQuickRedirect {
}
