package com.evdanix.module_frame.integral

import java.io.Serializable

/** The points-shop VIP offer of a sku, as the integral module hands it out. */
class IntegralVipSkuEntity : Serializable
