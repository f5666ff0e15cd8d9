// Stand-in for the MeiQia customer-service SDK (not served; shrunk names as the program calls them): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// f = MQMessage, a customer-service message.
package com.meiqia.core.b;

public class f {
}
