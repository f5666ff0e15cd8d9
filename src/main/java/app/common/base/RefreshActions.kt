package app.common.base

/**
 * A list's load actions; each may be handed a listener that receives what was loaded.
 */
interface RefreshActions<T> {

    // 刷新数据
    fun pullRefresh(onFinishListener: ((T) -> Unit)? = null)

    // 加载更多数据
    fun pullDownLoadMore(onFinishListener: ((T) -> Unit)? = null)

    // 重新数据加载
    fun reLoad(onFinishListener: ((T) -> Unit)? = null)

    // 初次数据加载
    fun startLoad(onFinishListener: ((T) -> Unit)? = null)
}
