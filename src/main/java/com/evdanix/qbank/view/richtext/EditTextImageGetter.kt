/*
 * Gives an edit text a placeholder drawable for an image URL right away and swaps in the real
 * image once Glide has fetched it. loadDrawable wraps the default image in a ScaledDrawable,
 * starts an Observable whose work runs on Schedulers.io() and whose result is delivered on the
 * main thread, and hands that same ScaledDrawable to EditTextObserver. On success the observer
 * puts the loaded image inside the wrapper and redraws the edit text; on error it puts the default
 * image back.
 */
package com.evdanix.qbank.view.richtext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.evdanix.qbank.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EditTextImageGetter(private val editText: AppCompatEditText, private val context: Context, private val width: Int, private val height: Int) {

    /**
     * Same as loadDrawable with tint 0, which ScaledDrawable treats as no tint.
     */
    fun getDrawable2(url: String): Drawable {
        return loadDrawable(url, 0)
    }

    fun loadDrawable(url: String, tintColor: Int): Drawable {
        val drawable1 = context.resources.getDrawable(R.drawable.nqbank_richtext_default_img)
        val drawable = ScaledDrawable(drawable1, width, height, tintColor)
        Observable.create<Drawable> { loadImage(url, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditTextObserver(drawable, this))
        // The caller gets the placeholder before the image arrives, and the subscription's
        // Disposable is not kept, so the load cannot be cancelled from here.
        return drawable
    }

    private fun loadImage(url: String, emitter: ObservableEmitter<Drawable>) {
        val futureTarget = Glide
                .with(context)
                .asDrawable()
                .load(url)
                .submit(width, height)
        // get() blocks the IO thread until Glide finishes or fails.
        val result = try {
            futureTarget.get()
        } catch (e: Exception) {
            // The request is cleared and the exception rethrown, so Observable.create passes it to
            // onError.
            Glide.with(context).clear(futureTarget)
            throw e
        }
        // Only one item is emitted; onComplete is never signalled.
        emitter.onNext(result)
    }

    class EditTextObserver(private val drawable: ScaledDrawable, private val getter: EditTextImageGetter) : Observer<Drawable> {
        override fun onNext(t: Drawable) {
            drawable.setDrawable(t)
            drawable.invalidateSelf()
            getter.editText.invalidate()
            // re-setting the text forces the edit text to lay out the loaded image
            val text = getter.editText.text
            getter.editText.text = text
        }

        override fun onComplete() {}

        override fun onSubscribe(d: Disposable) {}

        /**
         * The wrapper keeps showing the default image, at the same fixed bounds.
         */
        override fun onError(e: Throwable) {
            val drawable1 = getter.context.resources.getDrawable(R.drawable.nqbank_richtext_default_img)
            drawable.setDrawable(drawable1)
        }
    }

}
