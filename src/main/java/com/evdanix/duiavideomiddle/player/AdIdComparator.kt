/*
 * Orders elements by ascending VideoAdBean id, casting both arguments to VideoAdBean and comparing
 * their ids with compareValues.
 */
package com.evdanix.duiavideomiddle.player

import com.evdanix.duiavideomiddle.bean.VideoAdBean
import kotlin.comparisons.compareValues

class AdIdComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        return compareValues((first as VideoAdBean).id, (second as VideoAdBean).id)
    }
}
