/*
 * Holds the title, description, link and icon text of one web share as four mutable strings.
 */
package com.evdanix.duiba.base_core.webview.promotion

data class WebShareInfo(
    var title: String,
    var description: String,
    var link: String,
    var icon: String
)
