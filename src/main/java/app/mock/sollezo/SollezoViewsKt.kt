/*
 * Exposes views from a layout as typed, read-only extension properties on Activity and Fragment,
 * each tied to one R.id value. Each view has three getters: public ones for Activity and Fragment,
 * which cast the receiver to AndroidExtensionsBase, and a private one declared directly on
 * AndroidExtensionsBase. Every getter ends in the same call, findViewByIdCached(owner, id, class),
 * with the owner passed both as the receiver and as the first argument. The getters are inline, so
 * each place that uses them gets the cast and the lookup compiled in. The properties store no view
 * themselves, so any reuse comes from the owner's cache.
 */
package app.mock.sollezo

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.NoSpaceTextView
import com.evdanix_mock.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Every Activity/Fragment receiver is expected to implement AndroidExtensionsBase, which caches the looked-up views.

public inline val Activity.moneyView: NoSpaceTextView
    get() {
        // The compiler does not check this cast. If the receiver does not implement
        // AndroidExtensionsBase, the getter throws ClassCastException on first access instead of
        // returning null.
        val owner = this as AndroidExtensionsBase
        // Example: activity.moneyView expands to findViewByIdCached(activity,
        // R.id.tv_sollezo_money, NoSpaceTextView::class.java). The class literal names the same
        // type as the property, so change both together if the widget type changes.
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_money, NoSpaceTextView::class.java)
    }

/**
 * The static type of the receiver decides between this getter and the Activity one. A Fragment
 * that is not an AndroidExtensionsBase fails the cast in the same way.
 */
public inline val Fragment.moneyView: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_money, NoSpaceTextView::class.java)
    }

/**
 * Private getters on AndroidExtensionsBase need no cast. A public inline body may not reference a
 * private declaration, so the public getters cannot delegate here and write the lookup call out
 * again.
 */
private inline val AndroidExtensionsBase.moneyView: NoSpaceTextView
    get() {
        return findViewByIdCached(this, R.id.tv_sollezo_money, NoSpaceTextView::class.java)
    }

public inline val Activity.moneyDelView: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        // Reads tv_sollezo_money_del, which differs from moneyView's id only by its suffix. A slip
        // between the two still compiles and returns the wrong view.
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_money_del, NoSpaceTextView::class.java)
    }

public inline val Fragment.moneyDelView: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_money_del, NoSpaceTextView::class.java)
    }

private inline val AndroidExtensionsBase.moneyDelView: NoSpaceTextView
    get() {
        return findViewByIdCached(this, R.id.tv_sollezo_money_del, NoSpaceTextView::class.java)
    }

/**
 * Declared as plain TextView, so callers get only TextView members, unlike the NoSpaceTextView
 * getters above.
 */
public inline val Activity.nameView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_name, TextView::class.java)
    }

public inline val Fragment.nameView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_name, TextView::class.java)
    }

private inline val AndroidExtensionsBase.nameView: TextView
    get() {
        // Has the same id and type as the Activity and Fragment nameView getters, so any change to
        // one of the three must be made to all of them.
        return findViewByIdCached(this, R.id.tv_sollezo_name, TextView::class.java)
    }

public inline val Activity.peopleView: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_people, NoSpaceTextView::class.java)
    }

public inline val Fragment.peopleView: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_people, NoSpaceTextView::class.java)
    }

private inline val AndroidExtensionsBase.peopleView: NoSpaceTextView
    get() {
        return findViewByIdCached(this, R.id.tv_sollezo_people, NoSpaceTextView::class.java)
    }

/**
 * The property name keeps the spelling of its resource id, tv_sollezo_statue, so renaming one
 * without the other breaks the pairing by sight only, not at compile time.
 */
public inline val Activity.statueView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        // Calls on the statue property pass through this same cast. A Fragment or Activity without
        // the base interface fails here before any lookup.
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_statue, TextView::class.java)
    }

public inline val Fragment.statueView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_sollezo_statue, TextView::class.java)
    }

private inline val AndroidExtensionsBase.statueView: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_sollezo_statue, TextView::class.java)
    }

/**
 * These three teacher name views use the id prefix tv_baoben rather than tv_sollezo; the ids must
 * be written exactly as declared in the layout resources.
 */
public inline val Activity.teacherNameFirstView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_baoben_teacher_name_first, TextView::class.java)
    }

public inline val Fragment.teacherNameFirstView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_baoben_teacher_name_first, TextView::class.java)
    }

private inline val AndroidExtensionsBase.teacherNameFirstView: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_baoben_teacher_name_first, TextView::class.java)
    }

/**
 * The First, Second and Three name getters match teacherPicFirst, teacherPicSecond and
 * teacherPicThree further down by suffix. Keep each name view and picture view pair on the same
 * suffix when adding or removing a slot.
 */
public inline val Activity.teacherNameSecondView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_baoben_teacher_name_second, TextView::class.java)
    }

public inline val Fragment.teacherNameSecondView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_baoben_teacher_name_second, TextView::class.java)
    }

private inline val AndroidExtensionsBase.teacherNameSecondView: TextView
    get() {
        // Uses the tv_baoben prefix like its siblings. Writing tv_sollezo here would name an id
        // that R must declare, or the file will not compile.
        return findViewByIdCached(this, R.id.tv_baoben_teacher_name_second, TextView::class.java)
    }

public inline val Activity.teacherNameThreeView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_baoben_teacher_name_three, TextView::class.java)
    }

public inline val Fragment.teacherNameThreeView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_baoben_teacher_name_three, TextView::class.java)
    }

private inline val AndroidExtensionsBase.teacherNameThreeView: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_baoben_teacher_name_three, TextView::class.java)
    }

/**
 * Typed as View, the least specific type in this file. Callers must cast before using any subclass
 * member.
 */
public inline val Activity.bottomLineView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_sollezo_bottom_line, View::class.java)
    }

public inline val Fragment.bottomLineView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_sollezo_bottom_line, View::class.java)
    }

private inline val AndroidExtensionsBase.bottomLineView: View
    get() {
        return findViewByIdCached(this, R.id.v_sollezo_bottom_line, View::class.java)
    }

/**
 * Getters for this id and for itemRootLayout, moneyDelDivider, baojiaImage, moneyDelReplaceDivider
 * and eventImage are interleaved, not grouped by view. Find a getter by its receiver and name, not
 * by its position.
 */
public inline val Activity.leftReplaceView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_left_replace, View::class.java)
    }

/**
 * Returned as ConstraintLayout, so callers can reach ConstraintLayout members without a cast,
 * which the View-typed getters do not allow.
 */
public inline val Activity.itemRootLayout: ConstraintLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.clt_sollezo_item_root, ConstraintLayout::class.java)
    }

public inline val Fragment.leftReplaceView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_left_replace, View::class.java)
    }

/**
 * This id has no sollezo or baoben prefix. Use it exactly as declared.
 */
private inline val AndroidExtensionsBase.leftReplaceView: View
    get() {
        return findViewByIdCached(this, R.id.v_left_replace, View::class.java)
    }

public inline val Fragment.itemRootLayout: ConstraintLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.clt_sollezo_item_root, ConstraintLayout::class.java)
    }

private inline val AndroidExtensionsBase.itemRootLayout: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.clt_sollezo_item_root, ConstraintLayout::class.java)
    }

public inline val Activity.moneyDelDivider: View
    get() {
        val owner = this as AndroidExtensionsBase
        // Reads v_money_del, not tv_sollezo_money_del used by moneyDelView. The names differ only
        // in prefix, so check the id when editing either getter.
        return owner.findViewByIdCached(owner, R.id.v_money_del, View::class.java)
    }

public inline val Activity.baojiaImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        // Returned as ImageView. The same type is used for eventImage and xieyiImage, while the
        // teacher pictures use SimpleDraweeView.
        return owner.findViewByIdCached(owner, R.id.iv_sollezo_baojia, ImageView::class.java)
    }

public inline val Fragment.moneyDelDivider: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_money_del, View::class.java)
    }

private inline val AndroidExtensionsBase.moneyDelDivider: View
    get() {
        return findViewByIdCached(this, R.id.v_money_del, View::class.java)
    }

public inline val Fragment.baojiaImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_sollezo_baojia, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.baojiaImage: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_sollezo_baojia, ImageView::class.java)
    }

public inline val Activity.moneyDelReplaceDivider: View
    get() {
        val owner = this as AndroidExtensionsBase
        // v_money_del_replace is a third id near moneyDelView and moneyDelDivider. Each of the
        // three getters must keep its own id.
        return owner.findViewByIdCached(owner, R.id.v_money_del_replace, View::class.java)
    }

public inline val Activity.eventImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        // The Activity getter comes before the Fragment moneyDelReplaceDivider getter, and the
        // matching Fragment and private getters follow further down.
        return owner.findViewByIdCached(owner, R.id.iv_sollezo_event, ImageView::class.java)
    }

public inline val Fragment.moneyDelReplaceDivider: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_money_del_replace, View::class.java)
    }

private inline val AndroidExtensionsBase.moneyDelReplaceDivider: View
    get() {
        return findViewByIdCached(this, R.id.v_money_del_replace, View::class.java)
    }

public inline val Fragment.eventImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_sollezo_event, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.eventImage: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_sollezo_event, ImageView::class.java)
    }

public inline val Activity.xieyiImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        // Like every public getter, this one casts on each access. Repeated reads repeat the cast
        // and the findViewByIdCached call, and the cache is what avoids a fresh search.
        return owner.findViewByIdCached(owner, R.id.iv_sollezo_xieyi, ImageView::class.java)
    }

public inline val Fragment.xieyiImage: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_sollezo_xieyi, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.xieyiImage: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_sollezo_xieyi, ImageView::class.java)
    }

/**
 * Returned as the Fresco SimpleDraweeView, so callers load images through that library's view
 * rather than through plain ImageView calls.
 */
public inline val Activity.teacherPicFirst: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_baoben_teacher_pic_first, SimpleDraweeView::class.java)
    }

public inline val Fragment.teacherPicFirst: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_baoben_teacher_pic_first, SimpleDraweeView::class.java)
    }

private inline val AndroidExtensionsBase.teacherPicFirst: SimpleDraweeView
    get() {
        return findViewByIdCached(this, R.id.iv_baoben_teacher_pic_first, SimpleDraweeView::class.java)
    }

public inline val Activity.teacherPicSecond: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        // Shares the iv_baoben prefix with the other teacher pictures. Check the Second suffix
        // against teacherNameSecondView's id when editing.
        return owner.findViewByIdCached(owner, R.id.iv_baoben_teacher_pic_second, SimpleDraweeView::class.java)
    }

public inline val Fragment.teacherPicSecond: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_baoben_teacher_pic_second, SimpleDraweeView::class.java)
    }

private inline val AndroidExtensionsBase.teacherPicSecond: SimpleDraweeView
    get() {
        return findViewByIdCached(this, R.id.iv_baoben_teacher_pic_second, SimpleDraweeView::class.java)
    }

public inline val Activity.teacherPicThree: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        // The final slot is named Three, not Third, in the property and in the id. Both must keep
        // this spelling to match the R.id constant.
        return owner.findViewByIdCached(owner, R.id.iv_baoben_teacher_pic_three, SimpleDraweeView::class.java)
    }

public inline val Fragment.teacherPicThree: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_baoben_teacher_pic_three, SimpleDraweeView::class.java)
    }

private inline val AndroidExtensionsBase.teacherPicThree: SimpleDraweeView
    get() {
        return findViewByIdCached(this, R.id.iv_baoben_teacher_pic_three, SimpleDraweeView::class.java)
    }

/**
 * Like v_left_replace, v_money_del and v_money_del_replace, ll_sub_title carries neither the
 * sollezo nor the baoben prefix. It is used exactly as named.
 */
public inline val Activity.subTitleLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_sub_title, LinearLayout::class.java)
    }

public inline val Fragment.subTitleLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_sub_title, LinearLayout::class.java)
    }

private inline val AndroidExtensionsBase.subTitleLayout: LinearLayout
    get() {
        // As in every private variant, the receiver is already an AndroidExtensionsBase. The call
        // goes through this with no cast, so it cannot throw ClassCastException.
        return findViewByIdCached(this, R.id.ll_sub_title, LinearLayout::class.java)
    }
