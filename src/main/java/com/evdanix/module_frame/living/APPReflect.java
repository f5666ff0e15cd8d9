/*
 * Connects the host app to the live-streaming SDK by calling its static helpers through
 * reflection, so each bridge method either reaches the SDK or logs an error and prints the stack
 * trace instead of throwing. Most methods either look up an SDK class by name or use an imported
 * class literal, find a declared method by its exact parameter types, and invoke it with the Class
 * object as the receiver, which Method.invoke ignores when the target is static. Two static
 * listener fields hold the lesson-list and live-page callbacks; playTheNext and readyTheNextData
 * reach them only between a set call and the matching release call. The two methods that return
 * values give back their fallback when the call fails.
 */
package com.evdanix.module_frame.living;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;

import duia.living.sdk.core.helper.common.LivingLoginHelper;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.init.chain.interceptor.ChatEmojiInterceptor;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 用来跟直播模块交互
 */


public class APPReflect {

    //播放下一个
    public static void playTheNext() {
        // If no listener was set, or it was released, the call does nothing and does not report
        // that.
        if (playTheNextListener != null) {
            playTheNextListener.prepareData();
        }
    }

    //准备下一个数据
    public static void readyTheNextData(APPLivingVodBean data, TheNextDataState state) {
        // Same guard as playTheNext: the data and state are dropped when no live-page listener is
        // registered.
        if (readyTheNextDataListener != null) {
            readyTheNextDataListener.theNextData(data, state);
        }
    }

    //关闭直播
    public static void shutLivingActivity() {
        //关闭直播
        try {
            // The class is resolved by name at run time, so if it is absent a
            // ClassNotFoundException goes to the catch below and the app keeps running.
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method exitflash = m.getDeclaredMethod("shutLivingActivity");
            // The Class object is passed as the receiver; no instance of the SDK utility is ever
            // created here.
            exitflash.invoke(m);
        } catch (Exception e) {
            // Catching Exception also swallows InvocationTargetException, so an error thrown
            // inside the SDK method ends up only in this log.
            Log.e("APPReflect", "(shutLivingActivity:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><关闭失败><><><><><");
            e.printStackTrace();
        }
    }


    //统计回调
    public static void initLivingTjListener(final LivingTJListener listener){
        try {
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            // getDeclaredMethod needs the exact declared parameter type, so the SDK method must
            // take LivingTJListener itself and not a supertype or subtype.
            Method exitflash = m.getDeclaredMethod("initLivingTjListener", LivingTJListener.class);
            exitflash.invoke(m,listener);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播统计回调设置反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //分享回调
    public static void initLivingShareListener( LivingShareListener listener){
        try {
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            // The listener is handed to the SDK as is; nothing here keeps a reference to it.
            Method exitflash = m.getDeclaredMethod("initLivingShareListener", LivingShareListener.class);
            exitflash.invoke(m,listener);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播统计回调设置反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //绑定生命周期
    public static Application.ActivityLifecycleCallbacks initLivingCycle(String mTag){
        //绑定生命周期
        Application.ActivityLifecycleCallbacks cycle=null;
        try {
            Log.e("APPReflect", "(initLivingCycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 绷定生命周期");
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method exitflash = m.getDeclaredMethod("reflectAppLifecycle",String.class);
            // If the SDK returns an object that is not an ActivityLifecycleCallbacks, the cast
            // throws ClassCastException, which is caught, and cycle stays null.
            cycle = (Application.ActivityLifecycleCallbacks) exitflash.invoke(m,new Object[]{mTag});
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingCycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播绑定生命周期失败><><><><><");
            e.printStackTrace();
        }
        // Null on any failure, so callers must check before registering the result with an
        // Application.
        return cycle;
    }

    //分享
    public static void onLivingShare(Intent intent,String url ){
        try {
            Class m = Class.forName("duia.living.sdk.core.share.LivingShareContentUtils");
            // The public name here differs from the SDK method it reaches, reflectLivingShare,
            // which takes the Intent and the url in that order.
            Method exitflash = m.getDeclaredMethod("reflectLivingShare", Intent.class,String.class);
            exitflash.invoke(m,new Object[]{intent,url});
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //分享
    public static void onLivingShareXCX(Intent intent, String objectid, IShareWachat listener){
        try {
            Class m = Class.forName("duia.living.sdk.core.share.LivingShareContentUtils");
            // Targets the SDK's three-argument onLivingShare; the IShareWachat listener is passed
            // through unchanged for the SDK side to use.
            Method exitflash = m.getDeclaredMethod("onLivingShare", Intent.class,String.class, IShareWachat.class);
            exitflash.invoke(m,new Object[]{intent,objectid,listener});
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //直播初始化
    public static void initLivingSplash(Activity activity){
        try {
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method exitflash = m.getDeclaredMethod("reflectSplashInit",Activity.class);
            // The Activity is passed straight through; this method does nothing with it itself.
            exitflash.invoke(m,activity);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingSplash:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    //关闭直播和回放
    public static void closeLivingAndRecord(){
        try {
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method exitflash = m.getDeclaredMethod("closeLivingAndRecord");
            // Takes no arguments, so the lookup matches only a parameterless closeLivingAndRecord.
            exitflash.invoke(m);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingSplash:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播回放关闭失败><><><><><");
            e.printStackTrace();
        }
    }

    //获取该直播的来源路径
    public static String getLivingToLoginPos(String pos ){
        // The empty string is the fallback when the lookup or call fails, but if the SDK method
        // returns null, the cast keeps it and null is returned.
        String objectName="";
        try {
            Class m = Class.forName("duia.living.sdk.core.utils.tongji.LivingTongjiUtil");
            Method exitflash = m.getDeclaredMethod("getLivingToLoginPos",String.class);
            // The pos argument goes to the SDK tongji utility, and its String result becomes the
            // return value.
            objectName = (String) exitflash.invoke(m,pos);
        } catch (Exception e) {
            Log.e("APPReflect", "(getLivingToLoginPos:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
        return objectName;
    }

    //直播登录成功，回传
    public static void  livingToLoginSuccess(Intent intent,boolean isVip,int skuId,String qqGroup,String link){

        try {
            // The imported class literal means only the method lookup is reflective; if the class
            // were missing at run time, the NoClassDefFoundError is an Error and would escape the
            // Exception catch.
            Class m = LivingLoginHelper.class;
            // Primitive parameter types are matched with boolean.class and int.class; invoke
            // unboxes the boxed isVip and skuId values to fit them.
            Method exitflash = m.getDeclaredMethod("livingToLoginSuccess", Intent.class, boolean.class,int.class,String.class,String.class);
            exitflash.invoke(m,new Object[]{intent,isVip,skuId,qqGroup,link});
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //直播登录成功，回传
    public static void  livingToLoginSuccess(boolean isLoginOut,String  token,boolean isVip,int skuId,String qqGroup,String link){

        try {
            Class m = LivingLoginHelper.class;
            // The six-argument SDK overload is told apart from the five-argument one only by this
            // type list, so its order must match the SDK's declaration.
            Method exitflash = m.getDeclaredMethod("livingToLoginSuccess", boolean.class, String.class,boolean.class,int.class,String.class,String.class);
            exitflash.invoke(m,new Object[]{isLoginOut,token,isVip,skuId,qqGroup,link});
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //初始化小班
    public static void initMNLivingCreater(String avatarUrl,String userName){
        try {
            // The class sits outside the duia living packages and is resolved by name, so a build
            // without it fails only in the catch.
            Class m = Class.forName("com.bokecc.room.ui.bean.CCMNInitializer");
            Method exitflash = m.getDeclaredMethod("initMNClass",String.class,String.class);
            exitflash.invoke(m,new Object[]{avatarUrl,userName});
        } catch (Exception e) {
            Log.e("APPReflect", "(initMNLivingCreater:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><小班初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    //大班销毁
    public static void onTerminate(){
        try {
            // The imported class literal is used here, so only onTerminate itself is looked up
            // reflectively.
            Class m = LivingCreater.class;
            Method exitflash = m.getDeclaredMethod("onTerminate");
            exitflash.invoke(m);
        } catch (Exception e) {
            Log.e("APPReflect", "(onTerminate:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><大班销毁失败><><><><><");
            e.printStackTrace();
        }
    }

    //大班初始化
    public static void initLivingCreater(HashMap<String, Object> objectHashMap){
        try {
            Class m = LivingCreater.class;
            // The lookup uses HashMap.class exactly; a HashMap subclass can still be passed as the
            // argument at invoke time.
            Method exitflash = m.getDeclaredMethod("reflectInit",HashMap.class);
            exitflash.invoke(m,objectHashMap);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingCreater:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><大班初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    //设置导航栏高度
    public static void initNvigationBarHeight(int doudix){
        try {
            Class m = Class.forName("duia.living.sdk.core.helper.init.LivingConstants");
            Method exitflash = m.getDeclaredMethod("setNavigationBarHeight",int.class);
            // The int is autoboxed to Integer for invoke and then unboxed into the SDK's int
            // parameter.
            exitflash.invoke(m,doudix);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><导航栏高度初始化反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //初始化登录状态
    public static void livingLoginReceiver(Intent intent, boolean logOut, int time, String QQ, String link){
        try {
            Class m = LivingLoginHelper.class;
            // Calls the same five-argument SDK method as the Intent overload of
            // livingToLoginSuccess, passing logOut, time, QQ and link into its boolean, int and
            // two String slots.
            Method exitflash = m.getDeclaredMethod("livingToLoginSuccess",Intent.class, boolean.class,int.class,String.class,String.class);
            exitflash.invoke(m,intent,logOut,time,QQ,link);
        } catch (Exception e) {
            Log.e("APPReflect", "(livingLoginReceiver:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><登录广播反射失败><><><><><");
            e.printStackTrace();
        }

    }

    //设置礼物
    public static void initLivingGift(){
        try {
            Class clazz = ChatEmojiInterceptor.class;
            // getDeclaredConstructors returns every constructor, private ones included.
            Constructor mConstParam[]=clazz.getDeclaredConstructors();
            // After this every constructor reports isAccessible true, so the check below lets each
            // one through.
            AccessibleObject.setAccessible(mConstParam, true);
            for (Constructor item:mConstParam) {
                if (item.isAccessible()){
                    // newInstance() is called with no arguments; a constructor that takes
                    // parameters throws here, and the catch ends the whole loop.
                    Object obj = item.newInstance();
                    // getMethod finds only public methods, including inherited ones, so
                    // reflectInit must be public to be found.
                    Method method = ChatEmojiInterceptor.class.getMethod("reflectInit");
                    method.invoke(obj);
                }
            }
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingGift:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><礼物初始化失败><><><><><");
            e.printStackTrace();
        }

    }

    //绑定直播生命周期
    public static void initLivingLifecycle(Application application , BroadcastReceiver broadcastReceiver) {
        try {
            Class m = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method exitflash = m.getDeclaredMethod("reflectInit", Application.class, BroadcastReceiver.class,String.class,String.class);
            // The SDK receives two fixed strings: a single activity name and a comma-separated
            // list of activity names, with no spaces after the commas.
            exitflash.invoke(m,application,broadcastReceiver,"PayWebViewActivity", "PayWebViewActivity,QbankAnswerActivity,QbankVideoActivity,VideoPlayActivity,ForumHomeActivity,RecordActivity");
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播周期反射失败><><><><><");
            e.printStackTrace();
        }
    }


    /**********************************************课次列表的下一课接口********************************************************************/

    static  PlayTheNextListener playTheNextListener;

    /**
     * Only one listener is held at a time; a new set call replaces the previous one.
     */
    public static void setPlayTheNextListener(PlayTheNextListener plistener){
        playTheNextListener=plistener;
    }
    //解除对象引用，释放内存
    public static void releasePlayTheNextListener() {
        // Clearing the static field stops it from keeping the listener reachable; later
        // playTheNext calls do nothing until a listener is set again.
        playTheNextListener=null;
    }

    /**********************************************直播页准备下一课接口********************************************************************/
    static  ReadyTheNextDataListener readyTheNextDataListener;

    /**
     * Replaces any earlier live-page listener; readyTheNextData delivers to whichever listener was
     * set last.
     */
    public static void setReadyTheNextDataListener(ReadyTheNextDataListener listener){
        readyTheNextDataListener=listener;
    }
    //解除对象引用，释放内存
    public static void releaseReadyTheNextDataListener() {
        // After release, readyTheNextData drops its arguments until a new listener is set.
        readyTheNextDataListener=null;
    }

    //下一课数据状态
    public enum TheNextDataState {
        /**
         * Passed with the data through readyTheNextData so the listener can tell a loaded next
         * lesson from a failed load.
         */
        SUCCESS,ERROR
    }

    /**********************************************分享回调接口********************************************************************/

    public interface IShareWachat {
        /**
         * Implemented by the caller of onLivingShareXCX and handed to the SDK share utility
         * unchanged; the SDK side supplies the title, object name and link.
         */
        void onShreWachat(String title,String objectName,String link);
    }


}
