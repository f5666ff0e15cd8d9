package com.evdanix.duiba.luntan

class ValueHolder(initialValue : Int) {
    var value : Int = initialValue

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance.
         */
        var sharedValue = 101
    }

    /** The event kinds posted with a value: the reply screen switched its bottom panel. */
    object TopicEventType {
        fun panelSwitchedType(): Int = sharedValue
    }

    private val originalValue : Int = initialValue
}
