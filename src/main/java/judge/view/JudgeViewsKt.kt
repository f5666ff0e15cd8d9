/*
 * Exposes seven views of a judge screen as nullable extension properties on both Activity and
 * Fragment, so callers reach them by property name instead of calling findViewById. Each public
 * getter casts its receiver to AndroidExtensionsBase and reads a private inline property of the
 * same name. That property passes the receiver, a resource id from duia.living.sdk.R and the
 * expected view class to findViewByIdCached. Because the private properties are inline, the lookup
 * call is placed directly in each public getter. No getter keeps state of its own, and whatever
 * the lookup returns, null included, goes back to the caller unchanged.
 */
package judge.view

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The cast throws ClassCastException when this Activity is not an AndroidExtensionsBase, so only call it from one
 * that is. Callers must handle a null result.
 */
val Activity.stkJudgeOneView: ImageView?
  get() {
    // After the cast, the receiver's static type is AndroidExtensionsBase, so this name resolves
    // to the private extension below rather than to this getter. That is why the getter does not
    // recurse.
    return (this as AndroidExtensionsBase).stkJudgeOneView
  }

/**
 * Same cast rule as for Activity: a Fragment that is not an AndroidExtensionsBase fails here rather than returning
 * null.
 */
val Fragment.stkJudgeOneView: ImageView?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeOneView
  }

/**
 * Being private, this receiver form is reachable only through the Activity and Fragment getters in
 * this file.
 */
private inline val AndroidExtensionsBase.stkJudgeOneView: ImageView?
  get() {
    // The id and the class are the only parts that differ among the seven lookups here. Changing
    // one without the other pairs an id with a different view type.
    return findViewByIdCached(this, R.id.iv_stk_judge_one, ImageView::class.java)
  }

val Activity.stkJudgeTwoView: ImageView?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeTwoView
  }

val Fragment.stkJudgeTwoView: ImageView?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeTwoView
  }

private inline val AndroidExtensionsBase.stkJudgeTwoView: ImageView?
  get() {
    return findViewByIdCached(this, R.id.iv_stk_judge_two, ImageView::class.java)
  }

val Activity.judgeLayout: RelativeLayout?
  get() {
    return (this as AndroidExtensionsBase).judgeLayout
  }

val Fragment.judgeLayout: RelativeLayout?
  get() {
    return (this as AndroidExtensionsBase).judgeLayout
  }

private inline val AndroidExtensionsBase.judgeLayout: RelativeLayout?
  get() {
    // All three RelativeLayout properties share one class argument, so only the id decides which
    // of them is returned.
    return findViewByIdCached(this, R.id.r_judge, RelativeLayout::class.java)
  }

val Activity.stkJudgeOneLayout: RelativeLayout?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeOneLayout
  }

val Fragment.stkJudgeOneLayout: RelativeLayout?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeOneLayout
  }

private inline val AndroidExtensionsBase.stkJudgeOneLayout: RelativeLayout?
  get() {
    return findViewByIdCached(this, R.id.r_stk_judge_one, RelativeLayout::class.java)
  }

val Activity.stkJudgeTwoLayout: RelativeLayout?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeTwoLayout
  }

val Fragment.stkJudgeTwoLayout: RelativeLayout?
  get() {
    return (this as AndroidExtensionsBase).stkJudgeTwoLayout
  }

private inline val AndroidExtensionsBase.stkJudgeTwoLayout: RelativeLayout?
  get() {
    return findViewByIdCached(this, R.id.r_stk_judge_two, RelativeLayout::class.java)
  }

val Activity.judgeTjOneText: TextView?
  get() {
    return (this as AndroidExtensionsBase).judgeTjOneText
  }

val Fragment.judgeTjOneText: TextView?
  get() {
    return (this as AndroidExtensionsBase).judgeTjOneText
  }

private inline val AndroidExtensionsBase.judgeTjOneText: TextView?
  get() {
    // The property name and the id name differ. Only the id decides which view is found, so
    // renaming the property leaves the lookup unchanged.
    return findViewByIdCached(this, R.id.tv_skt_judgetj_one, TextView::class.java)
  }

val Activity.judgeTjTwoText: TextView?
  get() {
    return (this as AndroidExtensionsBase).judgeTjTwoText
  }

val Fragment.judgeTjTwoText: TextView?
  get() {
    return (this as AndroidExtensionsBase).judgeTjTwoText
  }

private inline val AndroidExtensionsBase.judgeTjTwoText: TextView?
  get() {
    return findViewByIdCached(this, R.id.tv_skt_judgetj_two, TextView::class.java)
  }
