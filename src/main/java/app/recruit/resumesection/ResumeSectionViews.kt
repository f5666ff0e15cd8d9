/*
 * Typed ViewFinder lookups beneath a root View for six LinearLayout sections and one TextView from
 * the recruit module's ids, each call standing alone.
 */
package app.recruit.resumesection

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.ViewFinder

fun View.findLlCertificate(): LinearLayout = ViewFinder.findView(this, RecruitIds.ll_certificate, LinearLayout::class.java)

fun View.findLlEduExperience(): LinearLayout = ViewFinder.findView(this, RecruitIds.ll_edu_experience, LinearLayout::class.java)

fun View.findLlIntroduction(): LinearLayout = ViewFinder.findView(this, RecruitIds.ll_introduction, LinearLayout::class.java)

/**
 * Despite the function's name, this reads the ll_job_intention id, so callers get that section's
 * LinearLayout.
 */
fun View.findLlWelbeVex(): LinearLayout = ViewFinder.findView(this, RecruitIds.ll_job_intention, LinearLayout::class.java)

fun View.findLlTrainExperience(): LinearLayout = ViewFinder.findView(this, RecruitIds.ll_train_experience, LinearLayout::class.java)

fun View.findLlWorkExperience(): LinearLayout = ViewFinder.findView(this, RecruitIds.ll_work_experience, LinearLayout::class.java)

/**
 * tv_import_train is the only TextView here, and the rest must be LinearLayouts in the layout.
 */
fun View.findTvImportTrain(): TextView = ViewFinder.findView(this, RecruitIds.tv_import_train, TextView::class.java)
