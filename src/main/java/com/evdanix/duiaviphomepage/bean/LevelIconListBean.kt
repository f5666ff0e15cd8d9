/*
 * Payload of getLevelIconList: a nullable list of string-to-string maps.
 */
package com.evdanix.duiaviphomepage.bean

data class LevelIconListBean(
        var levelIconList: List<Map<String, String>>?)
