/*
 * Callbacks for video image updates, each carrying nullable data, plus a signal for exceptions.
 */
package com.evdanix.module_frame.solsatia

interface TSVideoUpadateCallBacks {
    fun newVideoDefImageUpdate(data:String?)
    fun newVideowithImageUpdate(data:String?)
    fun onException()
}
