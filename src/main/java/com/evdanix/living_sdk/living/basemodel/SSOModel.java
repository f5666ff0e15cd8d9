package com.evdanix.living_sdk.living.basemodel;

/**
 * The sign-on service's answer to an automatic login (mobile/autoLogin): its state and message.
 */
public class SSOModel {
}
