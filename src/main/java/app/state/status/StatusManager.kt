/*
 * Holds the settings for the loading, empty, error and content states and forwards state changes
 * to a RootStatusLayout that it creates itself. Setup goes through StatusManagerBuilder: the with*
 * calls fill its public fields, build() hands the builder to the constructor, the property
 * initializers copy those fields, and then the init block creates the layout and passes it this
 * manager and the retry listener. From then on the show* methods and setLayoutTransY only forward
 * to the current layout through safe calls. They do nothing once the layout has been set to null.
 */
package app.state.status

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.annotation.LayoutRes
import com.ui.state.RootStatusLayout
import status.OnRetryListener as RetryListener

/**
 * 管理类; 对不同的view 进行不同的管理
 */
class StatusManager(builder: StatusManagerBuilder) {

    /**
     * Replacing this through setContext does not recreate statusLayout, which keeps the context it
     * was built with.
     */
    private var context: Context = builder.context

    private var loadingLayoutId: Int = builder.loadingLayoutId

    private var loadingTopOffset = builder.loadingTopOffset

    /**
     * Starts null and changes only through setLoadingView; the builder has no matching field.
     */
    private var loadingView: View? = null

    private var loadingStub: ViewStub? = builder.loadingStub

    private var emptyTopOffset: Int = builder.emptyTopOffset

    private var emptyStub: ViewStub? = builder.emptyStub

    private var emptyView: View? = null

    private var errorTopOffset: Int = builder.errorTopOffset

    private var errorStub: ViewStub? = builder.errorStub

    /**
     * Also read and written as the custom layout id through getCustomLayoutId and
     * setCustomLayoutId.
     */
    private var contentLayoutId: Int = builder.contentLayoutId

    private var contentView: View? = builder.contentView

    private var retryViewId: Int = builder.retryViewId

    /**
     * Initialised to null here and overwritten in init, which runs after this line.
     */
    private var statusLayout: RootStatusLayout? = null

    private var anchorView: View? = null

    /**
     * 设置空提示的位置
     */
    fun setEmptyTopOffset(emptyTopOffset: Int) {
        this.emptyTopOffset = emptyTopOffset
    }

    fun setAnchorView(anchorView: View?) {
        this.anchorView = anchorView
    }

    fun setErrorStub(errorStub: ViewStub?) {
        this.errorStub = errorStub
    }

    fun setRetryViewId(retryViewId: Int) {
        this.retryViewId = retryViewId
    }

    /**
     * Only swaps the reference: unlike init, it does not give the new layout this manager or the
     * retry listener.
     */
    fun setStatusLayout(statusLayout: RootStatusLayout?) {
        this.statusLayout = statusLayout
    }

    /**
     * 设置状态布局在 Y 方向的偏移
     */
    fun setLayoutTransY(transY: Float){
        statusLayout?.setTransY(transY)
    }

    /**
     * 显示加载
     */
    fun showLoading() {
        statusLayout?.showLoading()
    }

    /**
     * 显示空界面
     */
    fun showEmpty() {
        statusLayout?.showEmpty()
    }

    /**
     *  显示错误状态
     */
    fun showError() {
        statusLayout?.showError()
    }

    /**
     * 显示content
     */
    fun showContent() {
        statusLayout?.showContent()
    }

    fun showNoNetwork(){
        statusLayout?.showNoNetwork()
    }

    /**
     * Its fields are public and mutable, so they can be set directly as well as through the
     * chained with* methods, each of which returns this builder.
     */
    class StatusManagerBuilder(
        val context: Context
    ) {

        var loadingLayoutId: Int = 0

        var loadingTopOffset: Int = 0

        var loadingStub: ViewStub? = null

        var emptyTopOffset: Int = 0

        var emptyStub: ViewStub? = null

        var errorTopOffset: Int = 0

        var errorStub: ViewStub? = null

        var contentLayoutId: Int = 0

        var contentView: View? = null

        var retryViewId: Int = 0

        /**
         * Read once, by the manager's init; if it is left null, null is passed to
         * setOnRetryListener.
         */
        var onRetryListener: RetryListener? = null

        /**
         * Each call creates a new ViewStub for the context, replacing any earlier one, and only
         * records the layout resource; nothing is inflated here.
         */
        fun withEmptyLayout(@LayoutRes emptyLayout: Int): StatusManagerBuilder {
            emptyStub = ViewStub(context)
            emptyStub!!.layoutResource = emptyLayout
            return this
        }

        fun withEmptyTopOffset(emptyTopOffset: Int): StatusManagerBuilder {
            this.emptyTopOffset = emptyTopOffset
            return this
        }

        fun withErrorLayout(@LayoutRes errorLayout: Int): StatusManagerBuilder {
            errorStub = ViewStub(context)
            errorStub!!.layoutResource = errorLayout
            return this
        }

        fun withErrorTopOffset(errorTopOffset: Int): StatusManagerBuilder {
            this.errorTopOffset = errorTopOffset
            return this
        }

        fun withLoadingLayout(@LayoutRes loadingLayout: Int): StatusManagerBuilder {
            loadingStub = ViewStub(context)
            loadingStub!!.layoutResource = loadingLayout
            return this
        }

        /**
         * Only stores the id: unlike withLoadingLayout it creates no ViewStub, and the manager
         * keeps both values separately.
         */
        fun withLoadingLayoutId(@LayoutRes loadingLayoutId: Int): StatusManagerBuilder {
            this.loadingLayoutId = loadingLayoutId
            return this
        }

        fun withLoadingTopOffset(loadingTopOffset: Int): StatusManagerBuilder {
            this.loadingTopOffset = loadingTopOffset
            return this
        }


        fun withRetryListener(onRetryListener: RetryListener): StatusManagerBuilder {
            this.onRetryListener = onRetryListener
            return this
        }


        fun withRetryViewId(retryViewId: Int): StatusManagerBuilder {
            this.retryViewId = retryViewId
            return this
        }



        fun withContentLayoutId(@LayoutRes contentLayoutId: Int): StatusManagerBuilder {
            this.contentLayoutId = contentLayoutId
            return this
        }

        fun withContentView(contentLayoutView: View): StatusManagerBuilder {
            this.contentView = contentLayoutView
            return this
        }

        /**
         * Each call yields a new manager with its own RootStatusLayout. The stubs and the content
         * view are passed by reference, so managers built from one builder share those objects.
         */
        fun build(): StatusManager {
            return StatusManager(this)
        }
    }


    /**
     * This block must stay below the property declarations. Kotlin runs initializers and init
     * blocks in source order, so if it were placed earlier it would run before the fields are
     * copied, and the null initializer of statusLayout would then erase the layout it created.
     */
    init {

        statusLayout = RootStatusLayout(this.context)

        // The layout receives this manager while the manager is still being constructed, but all
        // fields have already been copied at this point.
        statusLayout!!.setStatusManager(this)

        statusLayout!!.setOnRetryListener(builder.onRetryListener)


    }

    fun getCustomLayoutId(): Int {
        return contentLayoutId
    }

    fun setCustomLayoutId(customLayoutId: Int) {
        this.contentLayoutId = customLayoutId
    }

    fun getContentView(): View? {
        return contentView
    }

    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    fun getContext(): Context {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun getLoadingLayoutId(): Int {
        return loadingLayoutId
    }

    fun setLoadingLayoutId(loadingLayoutId: Int) {
        this.loadingLayoutId = loadingLayoutId
    }

    fun getEmptyView(): View? {
        return emptyView
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    fun getEmptyStub(): ViewStub? {
        return emptyStub
    }

    fun setEmptyStub(emptyStub: ViewStub?) {
        this.emptyStub = emptyStub
    }

    fun getLoadingTopOffset(): Int {
        return loadingTopOffset
    }

    fun setLoadingTopOffset(loadingTopOffset: Int) {
        this.loadingTopOffset = loadingTopOffset
    }

    fun getLoadingView(): View? {
        return loadingView
    }

    fun setLoadingView(loadingView: View?) {
        this.loadingView = loadingView
    }

    fun getLoadingStub(): ViewStub? {
        return loadingStub
    }

    fun setLoadingStub(loadingStub: ViewStub?) {
        this.loadingStub = loadingStub
    }

    fun getErrorTopOffset(): Int {
        return errorTopOffset
    }

    fun setErrorTopOffset(errorTopOffset: Int) {
        this.errorTopOffset = errorTopOffset
    }

    fun getEmptyTopOffset(): Int {
        return emptyTopOffset
    }

    fun getAnchorView(): View? {
        return anchorView
    }

    fun getErrorStub(): ViewStub? {
        return errorStub
    }

    fun getRetryViewId(): Int {
        return retryViewId
    }

    fun getStatusLayout(): RootStatusLayout? {
        return statusLayout
    }

    /**
     * Throws NullPointerException if setStatusLayout(null) was called; otherwise returns the
     * layout typed as View.
     */
    fun requireStatusLayout(): View {
        return statusLayout!!
    }

    companion object {

        /**
         * Equivalent to calling the builder constructor, for example
         * createBuilder(ctx).withEmptyLayout(layoutId).build().
         */
        fun createBuilder(context: Context): StatusManagerBuilder {
            return StatusManagerBuilder(context)
        }
    }
}
