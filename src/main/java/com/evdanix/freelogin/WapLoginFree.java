package com.evdanix.freelogin;

/**
 * The login-free link's page parameters under this package's name: the core's
 * duia.lorlevia.core.waplogin.WapLoginFree (VideoWapLoginFree extends it, WapJumpUtils fills it).
 */
public class WapLoginFree extends duia.lorlevia.core.waplogin.WapLoginFree {
}
