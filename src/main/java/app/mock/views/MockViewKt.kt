/*
 * Exposes the views of the mock-exam screens (title bar, describe panel, loading frame and exam
 * lists) as extension getters on Activity and Fragment. Each public pair delegates to one private
 * finder that hands findViewByIdCached the owner, an ID and the expected view class, so the ID and
 * type of every view are written once. No state is kept here, and any getter may be called in any
 * order as long as the owner's content holds a view with the matching ID.
 */
package app.mock.views

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 历史模拟考试记录
 */
fun Activity.getBtnMockHistory(): TextView = findBtnMockHistory(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for a Fragment whose class is not an AndroidExtensionsBase; every getter
 * in this file shares that rule.
 */
fun Fragment.getBtnMockHistory(): TextView = findBtnMockHistory(this as AndroidExtensionsBase)

/**
 * IDs here come from com.evdanix_mock.R, not the live module's R, so they must be declared in the
 * mock module's resources.
 */
private fun findBtnMockHistory(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.btn_mock_history, TextView::class.java)

/**
 * cl_describe is fetched as a ConstraintLayout; the describe panel's close button, title and
 * content each have their own getter and ID further down.
 */
fun Activity.getClDescribe(): ConstraintLayout = findClDescribe(this as AndroidExtensionsBase)

fun Fragment.getClDescribe(): ConstraintLayout = findClDescribe(this as AndroidExtensionsBase)

private fun findClDescribe(owner: AndroidExtensionsBase): ConstraintLayout = owner.findViewByIdCached(owner, R.id.cl_describe, ConstraintLayout::class.java)

/**
 * 底部图标
 */
fun Activity.getImageBottom(): ImageView = findImageBottom(this as AndroidExtensionsBase)

fun Fragment.getImageBottom(): ImageView = findImageBottom(this as AndroidExtensionsBase)

/**
 * image_bottom and image_top are both requested as ImageView; changing either to another widget
 * type in the layout requires changing the class argument in its finder too.
 */
private fun findImageBottom(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.image_bottom, ImageView::class.java)

/**
 * 立即分享
 */
fun Activity.getImageSharenow(): ImageView = findImageSharenow(this as AndroidExtensionsBase)

fun Fragment.getImageSharenow(): ImageView = findImageSharenow(this as AndroidExtensionsBase)

/**
 * Returns the image_sharenow ImageView only; any share action must be attached by the caller.
 */
private fun findImageSharenow(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.image_sharenow, ImageView::class.java)

/**
 * 顶部图标
 */
fun Activity.getImageTop(): ImageView = findImageTop(this as AndroidExtensionsBase)

fun Fragment.getImageTop(): ImageView = findImageTop(this as AndroidExtensionsBase)

private fun findImageTop(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.image_top, ImageView::class.java)

/**
 * 返回
 */
fun Activity.getIvBack(): ImageView = findIvBack(this as AndroidExtensionsBase)

fun Fragment.getIvBack(): ImageView = findIvBack(this as AndroidExtensionsBase)

/**
 * The private finders are not visible outside this file, so other code reaches these views only
 * through the Activity or Fragment getters.
 */
private fun findIvBack(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.iv_back, ImageView::class.java)

/**
 * describe关闭按钮
 */
fun Activity.getIvDescribeClose(): ImageView = findIvDescribeClose(this as AndroidExtensionsBase)

fun Fragment.getIvDescribeClose(): ImageView = findIvDescribeClose(this as AndroidExtensionsBase)

/**
 * Shares the describe prefix with cl_describe, but this finder only returns the close button and
 * does nothing to the panel itself.
 */
private fun findIvDescribeClose(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.iv_describe_close, ImageView::class.java)

/**
 * 加载框
 */
fun Activity.getLoadingLayout(): ProgressFrameLayout = findLoadingLayout(this as AndroidExtensionsBase)

fun Fragment.getLoadingLayout(): ProgressFrameLayout = findLoadingLayout(this as AndroidExtensionsBase)

/**
 * ProgressFrameLayout comes from com.evdanix.tool_core.view; the loading_layout view must be that
 * type or a subclass.
 */
private fun findLoadingLayout(owner: AndroidExtensionsBase): ProgressFrameLayout = owner.findViewByIdCached(owner, R.id.loading_layout, ProgressFrameLayout::class.java)

/**
 * 内容view
 */
fun Activity.getRlContentLayout(): ConstraintLayout = findRlContentLayout(this as AndroidExtensionsBase)

fun Fragment.getRlContentLayout(): ConstraintLayout = findRlContentLayout(this as AndroidExtensionsBase)

/**
 * Named with an Rl prefix but typed ConstraintLayout; the class passed here, not the name, decides
 * the return type, so rl_content_layout must be a ConstraintLayout in the layout.
 */
private fun findRlContentLayout(owner: AndroidExtensionsBase): ConstraintLayout = owner.findViewByIdCached(owner, R.id.rl_content_layout, ConstraintLayout::class.java)

/**
 * Both overloads for rv_sollezo reach the same finder, so an Activity and a Fragment receiver ask
 * for the same ID and type.
 */
fun Activity.getRvSollezo(): RecyclerView = findRvSollezo(this as AndroidExtensionsBase)

fun Fragment.getRvSollezo(): RecyclerView = findRvSollezo(this as AndroidExtensionsBase)

/**
 * rv_sollezo must be a RecyclerView in the owner's layout for this getter to work.
 */
private fun findRvSollezo(owner: AndroidExtensionsBase): RecyclerView = owner.findViewByIdCached(owner, R.id.rv_sollezo, RecyclerView::class.java)

/**
 * 开放模拟考试
 */
fun Activity.getRvOpenMockExam(): RecyclerView = findRvOpenMockExam(this as AndroidExtensionsBase)

fun Fragment.getRvOpenMockExam(): RecyclerView = findRvOpenMockExam(this as AndroidExtensionsBase)

/**
 * rv_open_mock_exam is a second RecyclerView beside rv_sollezo; both share the same class, so only
 * the ID passed here tells the two lists apart.
 */
private fun findRvOpenMockExam(owner: AndroidExtensionsBase): RecyclerView = owner.findViewByIdCached(owner, R.id.rv_open_mock_exam, RecyclerView::class.java)

/**
 * 标题view
 */
fun Activity.getTitleView(): ConstraintLayout = findTitleView(this as AndroidExtensionsBase)

fun Fragment.getTitleView(): ConstraintLayout = findTitleView(this as AndroidExtensionsBase)

/**
 * title_view is the title ConstraintLayout, while tv_title is a separate TextView; use
 * getTitleView for the container and getTvTitle for the text.
 */
private fun findTitleView(owner: AndroidExtensionsBase): ConstraintLayout = owner.findViewByIdCached(owner, R.id.title_view, ConstraintLayout::class.java)

/**
 * describe内容
 */
fun Activity.getTvDescribeContent(): TextView = findTvDescribeContent(this as AndroidExtensionsBase)

fun Fragment.getTvDescribeContent(): TextView = findTvDescribeContent(this as AndroidExtensionsBase)

/**
 * tv_describe_content and tv_describe_title are both TextViews, so a swapped ID would still
 * compile and return the other view without any error.
 */
private fun findTvDescribeContent(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_describe_content, TextView::class.java)

/**
 * describe标题
 */
fun Activity.getTvDescribeTitle(): TextView = findTvDescribeTitle(this as AndroidExtensionsBase)

fun Fragment.getTvDescribeTitle(): TextView = findTvDescribeTitle(this as AndroidExtensionsBase)

private fun findTvDescribeTitle(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_describe_title, TextView::class.java)

/**
 * Both overloads for tv_label_sollezo share one finder, so the ID and TextView type are fixed in a
 * single place.
 */
fun Activity.getTvLabelSollezo(): TextView = findTvLabelSollezo(this as AndroidExtensionsBase)

fun Fragment.getTvLabelSollezo(): TextView = findTvLabelSollezo(this as AndroidExtensionsBase)

/**
 * tv_label_sollezo is looked up as a TextView, next to the rv_sollezo list.
 */
private fun findTvLabelSollezo(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_label_sollezo, TextView::class.java)

/**
 * 标题
 */
fun Activity.getTvTitle(): TextView = findTvTitle(this as AndroidExtensionsBase)

fun Fragment.getTvTitle(): TextView = findTvTitle(this as AndroidExtensionsBase)

/**
 * tv_title is fetched as a TextView; a layout that declares it as an unrelated widget type does
 * not match the class passed here.
 */
private fun findTvTitle(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
