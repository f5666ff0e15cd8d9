/*
 * A mutable Int holder with on and off constants 1 and 0; value is not limited to these.
 */
package app.util.state

internal class StateHolder(var value: Int) {
	companion object {
		const val STATE_ON = 1
		const val STATE_OFF = 0
	}
}
