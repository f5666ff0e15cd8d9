package com.evdanix.privacyguide.initcaller

/**
 * The init caller the privacy guide uses unless the builder is given another: the application's
 * InitMethod methods, found by MethodInitCaller.
 */
class DefaultPrivacyInitCaller : MethodInitCaller()
