// Stand-in for Kace (com.kanyun.kace, not served): its top-level cached view lookups.
package com.kanyun.kace

import android.view.View

fun <T : View?> findViewByIdCached(owner: Any, id: Int, viewClass: Class<T>): T =
    ViewFinder.findView(owner, id, viewClass as Class<View>) as T

fun <T : View?> View.findViewByIdCached(id: Int, viewClass: Class<T>): T = findViewByIdCached(this, id, viewClass)

fun <T : View?> View.findCachedView(id: Int, viewClass: Class<T>): T = findViewByIdCached(this, id, viewClass)

fun <T : View?> View.findViewOfType(id: Int, viewClass: Class<T>): T = findViewByIdCached(this, id, viewClass)
