// Stand-in for the MeiQia customer-service SDK (not served; shrunk names as the program calls them): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// j = the callback of a message-list request: a(code, message) on failure, a(list) on success.
package com.meiqia.core.c;

import java.util.List;

import com.meiqia.core.b.f;

public interface j {
    void a(int code, String message);

    void a(List<f> messages);
}
