/*
 * Defines one constant, PAGE_SIZE, fixed at 36 items per page.
 */
package com.evdanix.duiba.luntan.topiclist.adapter;

public final class TopicListConstants {
    public static final int PAGE_SIZE = 36;
}
