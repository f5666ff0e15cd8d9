/*
 * Gives the player's view-model callbacks default bodies, so subclasses such as
 * DlnaControlViewModel override only the hooks they need. Six hooks, showDir, practiceTrigger,
 * enddingTrigger, shareTrigger, pauseTrigger and resumeTrigger, just log their own name through
 * Debuger.printfLog; all the others do nothing.
 */
package com.evdanix.duiavideomiddle.base.viewModel

import app.video.BaseVideoViewModel
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.modulevideo.utils.Debuger

/**
 * 视频播放基础的ViewModel
 */
open class VideoViewModel : BaseVideoViewModel() {

    /**
     * Empty, so a back click does nothing at this level unless a subclass overrides it.
     */
    override fun onBackClick() {

    }

    /**
     * 展示目录
     */
    override fun showDir() {
        Debuger.printfLog("showDir")
    }

    /**
     * 反馈
     */
    override fun showFeedBack() {

    }

    /**
     * 联系老师
     */
    override fun connectTeacher() {

    }

    /**
     * 练习的触发
     */
    override fun practiceTrigger() {
        Debuger.printfLog("practiceTrigger")
    }

    /**
     * 重新播放
     */
    override fun rePlay() {

    }

    /**
     * 播放完毕的触发
     */
    override fun enddingTrigger() {
        Debuger.printfLog("enddingTrigger")
    }

    /**
     * 点击分享的触发
     */
    override fun shareTrigger(type: Int, title: String, picPath: String?) {
        // Only the event name is logged; type, title and picPath are not used here.
        Debuger.printfLog("shareTrigger")
    }

    /**
     * 切换到错误页面
     */
    override fun changeUiToError() {

    }

    /**
     * 切换到错误页面（缓存）
     */
    override fun changeUiToErrorToCache() {

    }

    /**
     * 已展示视频广告
     */
    override fun hasShowVideoAd(advertId: Int) {

    }

    /**
     * 暂停的触发
     */
    override fun pauseTrigger() {
        // Like the other trigger hooks, this one logs a fixed tag and takes no further action, so
        // a subclass must override it to react.
        Debuger.printfLog("pauseTrigger")
    }

    /**
     * 恢复播放的触发
     */
    override fun resumeTrigger() {
        Debuger.printfLog("resumeTrigger")
    }

    /**
     * 展示 WIFI 提示弹窗
     */
    override fun showWifiDialog() {

    }

    /**
     * 展示下载
     */
    override fun showDownLoad() {

    }

    /**
     * 跳转广告
     */
    override fun adJump(videoAdBean: VideoAdBean) {

    }

    /**
     * 后台播放/退出
     */
    override fun playBackGround(playBack: Boolean) {

    }

    /**
     * 检查保存所需的权限
     */
    override fun checkSavePermissions() {

    }

    /**
     * 是否展示控制栏
     */
    override fun showControllerBar(isShow: Boolean) {

    }

    /**
     * No-op here, and DlnaControlViewModel does not override it, so it stays empty there as well.
     */
    override fun unLockVideo2WX() {

    }

    /**
     * 请求开启小窗播放
     */
    override fun requestOpenPlayInWindow() {

    }

    override fun unLockVideo2POP() {

    }

    /**
     * 全屏下展示下载
     */
    override fun showFullScreenDownload() {

    }

    /**
     * 退出全屏
     */
    override fun backFromFullScreen() {

    }

    /**
     * 小窗口播放
     */
    override fun playInWindow() {

    }

    /**
     * 重试
     */
    override fun retry() {

    }

    /**
     * 跳转登录
     */
    override fun toLogin() {

    }
}
