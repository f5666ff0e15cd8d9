package com.evdanix.module_frame.living

/**
 * The host's statistics callback, handed to the live module by APPReflect.initLivingTjListener
 * (by reflection); the live module names what it reports.
 */
interface LivingTJListener
