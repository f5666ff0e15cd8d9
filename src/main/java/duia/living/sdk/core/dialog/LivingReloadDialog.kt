/*
 * Shows a centred, non-cancellable dialog that offers to reload after a live or document error, or
 * to go back. getInstance configures the instance and records it in the companion, and showDialog
 * stores the error type and listener before showing it. The companion isShow flag is set once the
 * activity is created and cleared on destroy, and showDialog checks it to skip showing while a
 * reload dialog is already up. Every button press forwards to the listener and then dismisses.
 */
package duia.living.sdk.core.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import duia.living.sdk.R

/**
 * 重加载弹框
 */
class LivingReloadDialog : BaseDialogHelper(), AndroidExtensions {
    var reloadListener: ReloadListener? = null
    var mErrorType: ErrorType? = null

    interface ReloadListener {
        fun liveReload()
        fun docReload()
        fun back()
    }


    /**
     * The reload button dispatches on mErrorType: null or DocError calls docReload, and LiveError
     * calls liveReload. The back button calls back. Any click, including one on another id, ends
     * in dismiss.
     */
    private var clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.reload_dialog_reload -> {
                if (mErrorType == null) {
                    reloadListener?.docReload()
                }
                when (mErrorType) {
                    ErrorType.LiveError -> {
                        reloadListener?.liveReload()
                    }
                    ErrorType.DocError -> {
                        reloadListener?.docReload()
                    }
                    else -> {}
                }

            }
            R.id.reload_dialog_back -> {
                reloadListener?.back()
            }
        }
        dismiss()
    }

    override fun createView(
        context: Context?,
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_reload, viewGroup, false)
    }

    private val viewCache = AndroidExtensionsImpl()
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewCache.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Must run after the view is inflated, because lookups go through the cache against this
     * fragment's view; a missing view leaves that button without a listener.
     */
    fun initView() {
        val view_reload = findViewByIdCached(this, R.id.reload_dialog_reload, TextView::class.java)
        view_reload?.setOnClickListener(clickListener)
        val view_back = findViewByIdCached(this, R.id.reload_dialog_back, TextView::class.java)

        view_back?.setOnClickListener(clickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view
        initView()
        // This flag is what showDialog checks, so a second showDialog call only returns early once
        // this point has been reached.
        isShow = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isShow = false
        // Clears the companion reference only if no newer instance from getInstance has replaced
        // it.
        if (dialogFragment === this) {
            dialogFragment = null
        }
    }

    fun showDialog(
        manager: FragmentManager,
        listener: ReloadListener,
        errorType: ErrorType
    ) {
        // Returns early while a reload dialog is up, so the new listener and error type are
        // dropped instead of overwriting the visible dialog's.
        if (isShow) {
            return
        }
        this.mErrorType = errorType
        this.reloadListener = listener
        show(manager, null)
    }

    companion object {
        var dialogFragment: LivingReloadDialog? = null
        var isShow = false
        fun getInstance(): LivingReloadDialog? {
            val baseDialogHelper = LivingReloadDialog()
            baseDialogHelper.setGravity(Gravity.CENTER)
            baseDialogHelper.setDimEnabled(true)
            baseDialogHelper.setCanceledOnTouchOutside(false)
            baseDialogHelper.setCanceledBack(false)
            baseDialogHelper.setAnimations(R.style.dialogAlphaAnim)
            dialogFragment = baseDialogHelper
            return dialogFragment
        }
    }

    /**
     * Chooses which ReloadListener callback the reload button fires.
     */
    enum class ErrorType {
        LiveError, DocError
    }
}
