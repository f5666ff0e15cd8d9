/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.event;

public class EventMnPlayer {
}
