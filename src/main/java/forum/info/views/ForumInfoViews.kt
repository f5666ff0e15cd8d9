package forum.info.views

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Casts the Activity to AndroidExtensionsBase, so an Activity that is not an AndroidExtensionsBase throws ClassCastException here. The
 * receiver is passed as both the target and the argument of findViewByIdCached.
 */
val Activity.forumInfoAll: ConstraintLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.forum_info_all, ConstraintLayout::class.java) }
/**
 * The Fragment overload uses the same cast, so only Fragments that are AndroidExtensionsBase can use this property.
 * The id and class match the Activity overload, so both return the same kind of view.
 */
val Fragment.forumInfoAll: ConstraintLayout
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.forum_info_all, ConstraintLayout::class.java) }
/**
 * This private helper takes the AndroidExtensionsBase receiver directly and skips the cast. It must keep the same id
 * and class as the two public properties above.
 */
private fun AndroidExtensionsBase.getForumInfoAll(): ConstraintLayout = findViewByIdCached(this, R.id.forum_info_all, ConstraintLayout::class.java)
/**
 * The declared type must match the widget type of sd_info_icon in the layout, because that class
 * is what gets passed to the lookup.
 */
val Activity.infoIcon: SimpleDraweeView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sd_info_icon, SimpleDraweeView::class.java) }
val Fragment.infoIcon: SimpleDraweeView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sd_info_icon, SimpleDraweeView::class.java) }
private fun AndroidExtensionsBase.getInfoIcon(): SimpleDraweeView = findViewByIdCached(this, R.id.sd_info_icon, SimpleDraweeView::class.java)
/**
 * Each view keeps its three declarations in step. If you rename an id or change a view type,
 * update the Activity, Fragment and private variants together.
 */
val Activity.articleTitle: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_article_title, TextView::class.java) }
val Fragment.articleTitle: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_article_title, TextView::class.java) }
private fun AndroidExtensionsBase.getArticleTitle(): TextView = findViewByIdCached(this, R.id.tv_info_article_title, TextView::class.java)
val Activity.articleTxt: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_article_txt, TextView::class.java) }
val Fragment.articleTxt: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_article_txt, TextView::class.java) }
private fun AndroidExtensionsBase.getArticleTxt(): TextView = findViewByIdCached(this, R.id.tv_info_article_txt, TextView::class.java)
val Activity.classTxt: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_class_txt, TextView::class.java) }
val Fragment.classTxt: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_class_txt, TextView::class.java) }
private fun AndroidExtensionsBase.getClassTxt(): TextView = findViewByIdCached(this, R.id.tv_info_class_txt, TextView::class.java)
val Activity.questionTitle: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_question_title, TextView::class.java) }
val Fragment.questionTitle: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_question_title, TextView::class.java) }
private fun AndroidExtensionsBase.getQuestionTitle(): TextView = findViewByIdCached(this, R.id.tv_info_question_title, TextView::class.java)
val Activity.questionTxt: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_question_txt, TextView::class.java) }
val Fragment.questionTxt: TextView
        get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_info_question_txt, TextView::class.java) }
private fun AndroidExtensionsBase.getQuestionTxt(): TextView = findViewByIdCached(this, R.id.tv_info_question_txt, TextView::class.java)
