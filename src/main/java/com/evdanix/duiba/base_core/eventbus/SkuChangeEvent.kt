package com.evdanix.duiba.base_core.eventbus

/**
 * Posted when the user switches the exam (sku); the forum's screens reload for the new one
 * (TipFragment, the home tabs).
 */
class SkuChangeEvent
