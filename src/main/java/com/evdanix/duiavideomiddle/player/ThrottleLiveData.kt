/*
 * Wraps every observer so that a value set through setValue reaches observers only during a
 * one-second window. After a Timer resets the gate, re-deliveries of the same value are dropped,
 * such as to an observer that becomes active later. Each setValue reopens the gate and restarts
 * the timer.
 */
package com.evdanix.duiavideomiddle.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evdanix.duiavideomiddle.ext.ifNotNull
import java.util.Timer
import java.util.TimerTask

class ThrottleLiveData<T>: MutableLiveData<T>() {

    private var blocked: Boolean = true
    private var dispatchPending = false
    private var skipNext = false
    private var delayMillis = 1000
    private var task: TimerTask? = null
    private val timer = Timer()

    companion object {
        fun resetFromTimer(z: ThrottleLiveData<*>) {
            z.clear()
        }
    }

    /**
     * Maps each observeForever observer to its wrapper so removeObserver can detach the wrapper;
     * wrappers made in observe are not recorded.
     */
    private val foreverWrappers = HashMap<Observer<in T>, Observer<in T>>()

    @Synchronized
    private fun clear() {
        blocked = true
        dispatchPending = false
    }

    @Synchronized
    private fun onGatedChange(observer: Observer<in T>, o: T?) {


        if (skipNext) {
            blocked = true
            dispatchPending = false
            skipNext = false
            return
        }

        // The first delivery after setValue turns the open gate into blocked plus pending, which
        // also lets the remaining observers of the same dispatch through. Example: with the value
        // set at 0 s, an observer resuming at 0.5 s gets it; one resuming at 1.5 s does not.
        if (!blocked) {
            blocked = true
            dispatchPending = true
        }
        else if (!dispatchPending) {
            return
        }

        observer.onChanged(o)

    }

    @Synchronized
    private fun onGatedChangeForever(observer: Observer<in T>, o: T?) {

        if (skipNext) {
            blocked = true
            dispatchPending = false
            skipNext = false
            return
        }

        if (!blocked) {
            blocked = true
            dispatchPending = true
        }
        else if (!dispatchPending) {
            return
        }

        observer.onChanged(o)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer {o -> onGatedChange(observer, o)})
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = Observer<T> { o: T? ->onGatedChangeForever(observer, o) }
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    @Synchronized
    override fun setValue(value: T?) {
        blocked = false
        dispatchPending = false
        super.setValue(value)
        // Cancelling the previous reset means only the latest setValue decides when the window
        // closes.
        task.ifNotNull( {task?.cancel(); timer.purge()}, {})
        val newTask = object: TimerTask() {
            override fun run() {
                resetFromTimer(this@ThrottleLiveData)
            }
        }
        task = newTask
        timer.schedule(newTask, delayMillis.toLong())
    }
}
