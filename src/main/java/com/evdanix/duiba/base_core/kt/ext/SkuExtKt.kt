package com.evdanix.duiba.base_core.kt.ext

import android.content.Context
import app.facade.StudyDataHelper

/** The exam (sku) the user chose, as the app's study data keeps it; 0 before one is chosen. */
fun getSkuId(context: Context): Int = StudyDataHelper.getSkuId2(context).toInt()

/** The group of the chosen exam, as the app's study data keeps it (its sku group id). */
fun getGroupId(context: Context): Long = StudyDataHelper.getStudyTime(context)

/** The name of the chosen exam; empty before one is chosen. */
fun getSkuName(context: Context): String = StudyDataHelper.getStudyName(context) ?: ""
