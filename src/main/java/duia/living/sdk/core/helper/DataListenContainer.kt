/*
 * Setting the value stores it and then calls each added listener in the order added; adding a
 * listener does not replay the current value.
 */
package duia.living.sdk.core.helper

class DataListenContainer<T> {
    private val blocks: ArrayList<(T?) -> Unit> = arrayListOf()

    var value: T? = null
        set(value) {
            field = value
            for (block in blocks) {
                block(value)
            }
        }

    fun addListener(block: (T?) -> Unit) {
        if (!blocks.contains(block)) {
            blocks.add(block)
        }
    }
}
