package com.evdanix.community.utils;

/**
 * State the community screens share: set when a post, answer or collection changed, so the lists
 * shown again reload.
 */
public class CommunityGlobals {

    public static boolean needRefresh;
}
