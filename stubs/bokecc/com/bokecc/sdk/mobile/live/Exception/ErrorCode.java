// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the SDK's error codes.
package com.bokecc.sdk.mobile.live.Exception;

public enum ErrorCode {
    CONNECT_SERVICE_FAILED
}
