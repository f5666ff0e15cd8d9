/*
 * Merges a course's stored chapter and lecture lists with its download tasks, copying each task's
 * status, progress and file path onto the matching lecture. A lecture matches a task when its id,
 * as a string, equals the task's downUrl. The class also requests video download URLs from the
 * video service and publishes the results through its two LiveData fields. It also writes a
 * coloured summary of downloaded size and free storage into a TextView. The chapter methods change
 * the Chapters and Lecture objects in place, so callers see the changes on the same lists.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.evdanix.duiadown.DuiaDownData
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle
import com.evdanix.duiavideomiddle.base.viewModel.VideoViewModel
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoUrlBean
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.net.DefaultApiFactory
import com.evdanix.duiavideomiddle.net.VideoService
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomodule.R
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.tool_core.utils.FileUtils
import app.facade.UserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class CourseDownloadViewModel : VideoViewModel() {
    /**
     * Holds the last Video passed to postVideoInfo; nothing else here writes it.
     */
    var videoInfo = MutableLiveData<Video>()
    /**
     * Filled with the response's resInfo by loadVideoUrls; a failed request leaves it unchanged.
     */
    var videoUrls = MutableLiveData<List<VideoUrlBean>>()
    /**
     * 获取下载状态
     */
    fun updateChapterDownloadState(courseId:Int, chapters: List<Chapters>):Boolean{
        // downType 99 with classArg1 3 marks the video download tasks of this course
        val list= DuiaDownData.getDownTasks().values.filter { it.courseId.toInt() == courseId&&it.downType==99&&it.classArg1==3 }
        // With tasks, each task is matched to its chapter by chapterId and to a lecture by
        // downUrl, and the result is true if any lecture was updated, even to the same values.
        // Without tasks, every lecture with a non-zero state is reset to "0", and the result is
        // true only if one was reset.
        if(list.isNotEmpty()){
            var hasValue=false
            list.forEach { video->
                chapters.firstOrNull{it.id==video.chapterId}?.let {
                    it.lectures.find { it.id.toString() == video.downUrl }?.let {
                        it.downState=video.status.toString()
                        it.downposition=video.start
                        it.downvideolength=video.end
                        hasValue=true
                    }
                    // isAllDown is only ever set to true here; it is cleared when the course has no
                    // tasks. downState must parse as an Int, or toInt throws.
                    if(it.lectures.all { it.downState.toInt()!=0 }){
                        it.isAllDown=true
                    }
                }
            }
            return hasValue
        }else{
            var hasValue=false
            chapters.forEach {
                it.isAllDown=false
                it.lectures.forEach {
                    if(it.downState.toInt()!=0){
                        it.downState="0"
                        hasValue=true
                    }
                }
            }
            return hasValue
        }
    }
    fun getCourseById2(courseId:Int): Course {
        return VideoListDao.getInstence(getAppContext()).getCourseById(courseId.toLong())
    }
    fun getChaptersByCourseId(courseId:Long): List<Chapters> {
        return VideoListDao.getInstence(getAppContext()).getChapterIdByCourseId(courseId)
    }
    /**
     * Unlike updateChapterDownloadState, this resets any lecture with no matching task to "0" and
     * recomputes isAllDown both ways, so it gives a full snapshot. Chapters with no lectures keep
     * their stored flags.
     */
    fun getChaptersWithDownloadState(courseId:Long): List<Chapters> {
        val chapters= VideoListDao.getInstence(getAppContext()).getChapterIdByCourseId(courseId)
        val allVideos=VideoDownloadHelper.getTasksByCourse(courseId)
        chapters?.forEach { itc->
            if(itc.lectures.isNotEmpty()){
                itc.lectures.forEach { itl->
                    allVideos.find{itl.id.toString()==it.downUrl}?.let {
                        itl.downState=it.status.toString()
                        itl.downposition=it.start
                        itl.downvideolength=it.end
                        itl.downPath=it.filePath
                    } ?: let { itl.downState="0" }
                }
                // Example: lecture states "1", "0", "3" give false, and all non-zero states give
                // true; each state must parse as an Int.
                itc.isAllDown=itc.lectures.all { it.downState.toInt()!=0 }
            }
        }
        return chapters
    }
    /**
     * Does the same merge as getChaptersWithDownloadState and also sets isPlayChapter on the
     * chapter holding videoId. The flag is only ever set here, never cleared, and a chapter with
     * no lectures can't be marked.
     */
    fun getChaptersForPlay(courseId:Long,videoId:Long): List<Chapters> {
        val chapters= VideoListDao.getInstence(getAppContext()).getChapterIdByCourseId(courseId)
        val allVideos=VideoDownloadHelper.getTasksByCourse(courseId)
        chapters?.forEach { itc->
            if(itc.lectures.isNotEmpty()){
                itc.lectures.forEach { itl->
                    allVideos.firstOrNull{itl.id.toString()==it.downUrl}?.let {
                        itl.downState=it.status.toString()
                        itl.downposition=it.start
                        itl.downvideolength=it.end
                        itl.downPath=it.filePath
                    } ?: let { itl.downState="0" }
                    if(itl.id==videoId){
                        itc.isPlayChapter=true
                    }
                }
                itc.isAllDown=itc.lectures.all { it.downState.toInt()!=0 }
            }
        }
        return chapters
    }

    /**
     * Builds the same request as loadVideoUrls but returns the Observable without subscribing, so
     * the caller picks threads and handling. The user name and id are read when this method is
     * called.
     */
    fun requestVideoUrls(skuId: Int, lectureId: Long, clientType: Int, definitionType: Int, classType: Int): Observable<BaseModle<List<VideoUrlBean>>> {
        val serviceTemp = DefaultApiFactory.getInstance().createService(VideoService::class.java)
        val userName: String=UserInfoHelper.getUserName2()
        val userId=UserInfoHelper.getUserId2()
        return serviceTemp.getVideoDownUrl(skuId, lectureId, clientType, definitionType, classType, userName,userId)
    }
    fun loadVideoUrls(skuId: Int, lectureId: Long, clientType: Int, definitionType: Int, classType: Int){
        val serviceTemp = DefaultApiFactory.getInstance().createService(VideoService::class.java)
        val userName: String=UserInfoHelper.getUserName2()
        val userId=UserInfoHelper.getUserId2()
        // Runs on the io scheduler and delivers on the main thread. Only resInfo is kept, and
        // errors go to the debug log without touching videoUrls.
        serviceTemp.getVideoDownUrl(skuId, lectureId, clientType, definitionType, classType, userName,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ modle -> postResInfo(modle) }) { e -> logError(e) }
    }
    private fun postResInfo(modle:BaseModle<List<VideoUrlBean>>){
        videoUrls.postValue(modle.resInfo)
    }
    private fun logError(e:Throwable){
        Log.d("sven","it.message = ${e.message}")
    }
    fun showCacheSpace(view: TextView) {
        // The free space is read at index LEAVE_ROOM. If getRoomList returns null, both figures
        // stay 0.0 and show as "0M" and "0.00G".
        val s=FileUtils.getRoomList(FileUtils.ROOT_PATH)
        var sDCard:Double= 0.0
        var kucun=0.0
        s?.let {
            sDCard= it[FileUtils.LEAVE_ROOM]
            val kucun_new = VideoDownloadHelper.getTotalDownloadedSize()
            // Dividing by 1024 twice turns 5,242,880 into 5.0, which prints as 5.00M.
            kucun = kucun_new / 1024 / 1024
        }

        // "0.00" keeps the leading zero, so 0.5 formats as "0.50" and a zero free space as "0.00".
        val format = DecimalFormat("0.00")
        val str_kucun = if (kucun <= 0.0)
            "0M"
        else{
            // A value above 1024 is divided once more, so 2048 prints as 2.00G.
            if (kucun > 1024)
                format.format(kucun / 1024) + "G"
            else
                format.format(kucun) + "M"
        }

        // Free space always gets a G suffix and is not rescaled, unlike the downloaded size.
        val str_sdcard = format.format(sDCard) + "G"
        val builder = SpannableStringBuilder("\u5df2\u4e0b\u8f7d$str_kucun,\u5269\u4f59\u7a7a\u95f4$str_sdcard")
        // The offsets 3 and 8 count the characters of the fixed text before each value, so they
        // only line up while that text keeps its length. Each span colours just the value.
        builder.setSpan(ForegroundColorSpan(getAppContext().getResources().getColor(R.color.video_mc_space_txt)), 3, 3 + str_kucun.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(getAppContext().getResources().getColor(R.color.video_mc_space_txt)), 8 + str_kucun.length, 8 + (str_kucun + str_sdcard).length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        view.text = builder
    }
    /**
     * postValue allows calls from any thread; if several posts arrive before delivery, observers
     * see only the latest.
     */
    fun postVideoInfo(videoInfoTemp:Video){
        videoInfo.postValue(videoInfoTemp)
    }
}
