// Stand-in for Kace (com.kanyun.kace, not served): its shrunk names and top-level cached view lookups.
package com.kanyun.kace

import android.view.View

typealias b_2 = AndroidExtensionsBase
typealias CacheOwner = AndroidExtensionsBase
typealias a_2 = AndroidExtensions
typealias f_2 = AndroidExtensionsImpl

fun <T : View?> findViewByIdCached(owner: Any, id: Int, viewClass: Class<T>): T =
    g_2.a(owner, id, viewClass as Class<View>) as T

fun <T : View?> View.findViewByIdCached(id: Int, viewClass: Class<T>): T = findViewByIdCached(this, id, viewClass)

fun <T : View?> View.findCachedView(id: Int, viewClass: Class<T>): T = findViewByIdCached(this, id, viewClass)

fun <T : View?> View.findViewOfType(id: Int, viewClass: Class<T>): T = findViewByIdCached(this, id, viewClass)
