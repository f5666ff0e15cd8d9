// Stand-in for the iFLYTEK speech SDK (not served): no speech service can be reached here, so the recognizer
// reports an error to its listener and never a result.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
