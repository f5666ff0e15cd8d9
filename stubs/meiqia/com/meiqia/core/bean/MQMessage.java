// Stand-in for the MeiQia customer-service SDK (not served): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// MQMessage: a customer-service message.
package com.meiqia.core.bean;

public class MQMessage {
}
