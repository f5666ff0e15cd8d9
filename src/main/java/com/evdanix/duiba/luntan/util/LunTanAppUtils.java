/*
 * Static entry points into the forum code: fragment factories, wrappers that return the forum
 * API's string Observables, and helpers that start forum activities. The collection fragment
 * factories pass the person id by writing it into the shared UserHelper before constructing a
 * fragment that takes no arguments. ininApplication stores the application context in
 * ApplicationHelper and selects the API environment. ScreenUtils2 reads that stored context, so
 * ininApplication must run before it. The push getters only forward values from PushHelper.
 */
package com.evdanix.duiba.luntan.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectExerciseFragment;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectNewsFragment;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectPostFragment;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectRadioFragment;
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.duiba.base_core.global.config.PushHelper;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.duiabang_core.ShowBigImage.ShowImageArrayActivity;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.forumhome.view.ForumHomePageFragment;
import com.evdanix.duiba.luntan.http.ForumHttpServices;
import com.evdanix.duiba.luntan.reply.MyReplyActivity;
import com.evdanix.duiba.luntan.reply.view.MyReplyFragment;
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.evdanix.duiba.luntan.topiclist.ui.collect.fragment.MyCollectFragment;
import com.evdanix.duiba.luntan.topiclist.ui.post.MyPostTopicActivity;
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment;
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity;
import com.evdanix.duiba.luntan.topiclist.view.TopicListView;

import app.facade.AppInfoHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Set;

public class LunTanAppUtils {
    /**
     * The id goes into UserHelper because the no-argument fragment receives nothing else; all four
     * collect factories write the same UserHelper field.
     */
    public static CollectExerciseFragment createCollectExerciseFragment(Long collect_opid) {
        UserHelper.INSTANCE.setPOST_PERSON_UID(collect_opid);
        return new CollectExerciseFragment();
    }




    public static CollectNewsFragment createCollectNewsFragment(Long collect_opid) {
        UserHelper.INSTANCE.setPOST_PERSON_UID(collect_opid);
        return new CollectNewsFragment();
    }

    public static CollectPostFragment createCollectPostFragment(Long collect_opid) {
        UserHelper.INSTANCE.setPOST_PERSON_UID(collect_opid);
        return new CollectPostFragment();
    }


    public static CollectRadioFragment createCollectRadioFragment(Long collect_opid) {
        UserHelper.INSTANCE.setPOST_PERSON_UID(collect_opid);
        return new CollectRadioFragment();
    }


    public static boolean getIsReceiverTopicReplyPush() {
       return PushHelper.Companion.getIS_RECEIVER_TOPIC_REPLY_PUSH();
    }
    public static Set<String> getTopicReplyJPushTags() {
        return PushHelper.Companion.getTopicReplyJPushTags();
    }

    public static Set<String> getQualityTopicJpushTag() {
        return PushHelper.Companion.getQualityTopicJpushTag();
    }


    public static void ininApplication(Application application ) {
        ApplicationHelper.Companion.setMAppContext(application.getApplicationContext());
        // Each branch maps one environment code to an API environment; any other code leaves
        // API_ENV unchanged. getEnvironment2 may be called up to three times.
        if (AppInfoHelper.getEnvironment2() == 258546) {
            ApiEnvHelper.INSTANCE.setAPI_ENV(ApiEnvHelper.INSTANCE.getAPI_ENVRIONMENT_RELEASE());
        } else if (AppInfoHelper.getEnvironment2() == 193010) {
            ApiEnvHelper.INSTANCE.setAPI_ENV(ApiEnvHelper.INSTANCE.getAPI_ENVRIONMENT_RDTEST());
        } else if (AppInfoHelper.getEnvironment2() == 127474) {
            ApiEnvHelper.INSTANCE.setAPI_ENV(ApiEnvHelper.INSTANCE.getAPI_ENVRIONMENT_TEST());
        }
    }

    public static  Fragment getMyCollectFragment() {
       return new MyCollectFragment();
    }


    public static   PostFragment createPostFragment() {
     return new PostFragment();
    }

    public static MyReplyFragment createMyReplyFragment() {
        return new MyReplyFragment();
    }

    //获得标签
    public static Observable<String> getFiltrateLabel(Long categoryId) {
        // The service's Observable is returned as is, with no scheduler or error handling added
        // here.
        return ForumHttpServices.apiHolder.getApiService().getFiltrateLabel(categoryId);
    }
    // 穿件fragment
    public static ForumHomePageFragment createForumHomePageFragment() {
        return ForumHomePageFragment.Companion.newInstance();
    }

    /**
     * 进入帖子详情
     */
    public static void openTopicDetail(Context context, long topicId, String photoUrl, String nickName) {
        TopicDetailActivity.Companion.start(context, topicId, photoUrl, nickName);
    }


    public static void startLableFilterActivity(Activity context, long labelId, String labelName, String topicKeyWord) {

        // The timeout code from TopicListView.resultCodes goes in as the second argument, ahead of
        // the label id, name and keyword.
        FiltrateSearchResultActivity.Companion.start(context, TopicListView.resultCodes.getTimeoutCode(),labelId,labelName,topicKeyWord);
    }

    /***--------------------------论坛首页相关--------------------------***/

    public static Observable<String> getTop3(Long categoryId, Long personId) {
        // Passes personId before categoryId, while getHomeTop3 passes categoryId first; keep each
        // order when editing either method.
        return ForumHttpServices.apiHolder.getApiService().getTop3(personId, categoryId);
    }

    public static Observable<String> getHomeTop3(Long categoryId, Long personId) {
        return ForumHttpServices.apiHolder.getApiService().getHomeTop3(categoryId, personId);
    }

    public static Observable<String> getUserTopicRelevantNumString(Long personId) {
        return ForumHttpServices.apiHolder.getApiService().getUserTopicCountString(personId);
    }

    public static Observable<String> getMyReplyCountString(Long personId) {
        return ForumHttpServices.apiHolder.getApiService().getReplyCountString(personId);
    }

    /**
     * This start and the two that follow add no FLAG_ACTIVITY_NEW_TASK, so context should be an
     * Activity. Android rejects starting an activity from a non-Activity context without that
     * flag.
     */
    public static void startMyReplyActivity(Context context) {
        context.startActivity(new Intent(context, MyReplyActivity.class));
    }

    public static void startSendTopicActivity(Context context) {
        context.startActivity(new Intent(context, SendTopicActivity.class));
    }

    public static void startMyPostTopicActivity(Context context) {
        context.startActivity(new Intent(context, MyPostTopicActivity.class));
    }

    public static void startForumHomeActivity(Context context) {
        Intent intent = new Intent(context, ForumHomeActivity.class);
        // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK, which lets this start work from
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /***--------------------------论坛发帖相关--------------------------***/



    public static void intentShowImage(Context context, ArrayList<String> bigImageUrls, int position) {
        ShowImageArrayActivity.start(context, bigImageUrls, position);
    }

    public static void startTopicSend(Activity activity, String startFrom, String topicDetailJsonStr) {
        // The target is found by its custom-scheme data URI rather than by class. setPackage
        // limits the match to this app, and startActivity throws ActivityNotFoundException if
        // nothing in the app handles the URI.
        Intent intent1 = new Intent();
        intent1.setPackage(activity.getPackageName());
        // startFrom travels as the "title" extra and the topic JSON as the "content" extra.
        intent1.putExtra("title", startFrom);
        intent1.putExtra("content", topicDetailJsonStr);
        intent1.setData(Uri.parse("duiabang://open.topic.type.choose.activity"));
        activity.startActivity(intent1);
    }
}
