/*
 * Queues dialogs, popup windows, dialog fragments and activity launches, and shows them one at a
 * time according to home-page visibility and priority. Each add method wraps its item in a
 * ManagedPuw subclass and passes it to enqueue. enqueue changes the queue on the main looper and
 * then calls checkAndShow. checkAndShow looks only at the head of the sorted queue and shows it if
 * its DisplayScope allows and lastShown is no longer visible; otherwise a CountDownTimer retries
 * later. The host screen drives the visibility flags through the onHomePage and onHomeFragment
 * callbacks, which also restart the timer.
 */
package com.evdanix.puwmanager;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.FragmentShownChecker;

import com.evdanix.puwmanager.ManagedPuw.DisplayScope;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * PuwManager.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 * <p>
 * 管理类，单例
 */
public class PuwManager {

    /**
     * 等待显示的弹窗列表。
     * 基本实现思路是 先将所有需要展示的弹窗放入到list中，
     * 当首页可见且对应弹窗的DisplayScope是ANY_WHERE或者HOME_PAGE时,或者homeFragmentResume状态时HOME_FRAGMENT，
     * 选择排序后的第1个弹出显示，否则启动timer计时器定时检查。
     * 如果首页不可见且没有ANY_WHERE弹窗，则计时器停止运行；
     * 首页可见时按优先级排序，首页不可见时先按DisplayScope再按优先级排序。
     *
     * 排序的具体代码见 {@link PuwSorter}
     */
    List<ManagedPuw> queue = null;
    /**
     * The item most recently shown; isLastPuwShowing uses it to hold back the next item and clears
     * it once the item is found gone.
     */
    ManagedPuw lastShown;

    /**
     * Null whenever no retry timer runs; startCheckTimer and cancelCheckTimer keep that rule, so
     * at most one timer exists.
     */
    CountDownTimer timer;
    /**
     * Tick period in milliseconds, 30 seconds by default. It is read only when a timer is created,
     * so setTimerInterval affects the next timer, not a running one.
     */
    private long timerInterval=30000L;
    /**
     * Set by onHomePageResume and onHomePagePause. While false, only ANY_WHERE items can be shown,
     * and checkAndShow cancels the timer.
     */
    private boolean homePageVisible = false;
    /**
     * Gates HOME_FRAGMENT items only and is independent of homePageVisible.
     */
    private boolean homeFragmentVisible=false;
    /**
     * While true, checkAndShow shows nothing but keeps the timer running, so queued items appear
     * after allowShow.
     */
    private boolean dialogsForbidden = false;
    private static PuwManager instance;

    PuwSorter sorter = null;
    /**
     * Tells isLastPuwShowing whether the last shown DialogFragment is still displayed.
     */
    FragmentShownChecker dialogChecker =null;

    private static final String TAG="PuwManager";

    public PuwManager() {
        queue = new ArrayList<>();
        sorter = new PuwSorter();
        dialogChecker = new FragmentShownChecker();
    }

    /**
     * 启动弹窗显示定时器调度检查
     */
    private void startCheckTimer() {
        Log.e(TAG,"startTimerCheckShow() 开始调用");
        // The null check means repeated calls, such as one from every resume, never start a second
        // timer.
        if (timer == null) {
            // Each tick calls checkAndShow, so the timer polls every interval until its total
            // duration runs out or cancelCheckTimer stops it; onFinish only logs.
            timer=new CountDownTimer(1471228928L,timerInterval) {
                @Override
                public void onTick(long l) {

                    Log.e(TAG,"startTimerCheckShow() onTick() threadId = " + Thread.currentThread().getName());

                    checkAndShow();
                }

                @Override
                public void onFinish() {
                    Log.e(TAG,"startTimerCheckShow() onFinish()");
                }
            };
            timer.start();
        }

    }

    /**
     * 加入队列，并在主线程检查显示
     * @param puw
     */
    private void enqueue(final ManagedPuw puw) {
        // Off the main thread the add is posted to the main looper, so the list change and the
        // check that follows run on the main thread.
        if (!isOnMainThread()){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    queue.add(puw);
                    checkAndShow();
                }
            });
        }else{
            queue.add(puw);
            checkAndShow();;
        }

    }

    /**
     * 检查队列的弹窗是否需要显示,如果首页是可见状态优先显示优先级最高的某个弹窗，
     * 或者当前是在某个fragment,优先显示该Fragment绑定的最高级的弹窗
     */
    private void checkAndShow(){
        Log.e(TAG,"alreadyShow()  threadId = " + Thread.currentThread().getName());

        //1 检查队列是否为空
        Log.e(TAG,"alreadyShow() appManagedPuws.size()" + queue.size());
        // The queue is never null after construction. An empty queue falls to the else branch,
        // which stops any running timer.
        if (queue != null && queue.size() != 0) {
            //2 检查首页可见状态，若首页不可见就去看有没有需要全局弹出的弹窗
            if (!homePageVisible) {
                //2.1 首页不可见时，取消check首页显示的定时器
                cancelCheckTimer();
                Log.e(TAG,"checkShowTimer 被取消 ，因为首页不可见");
                //2.2 首页不可见时检查等待显示的弹窗中是否有ANYWHERE的弹窗，若没有则停止检查，直到首页可见再开始
                if (!hasAnyWherePuw()) {
                    // Nothing can be shown off the home page, and the timer was cancelled above.
                    // The queue waits until onHomePageResume restarts the timer or a new item is
                    // added.
                    return;
                }
            }
            //2.3 最后检查一下是否允许弹窗显示
            if (dialogsForbidden) {
                Log.e(TAG, "当前禁止显示弹窗，有可能是用户触发了弹窗，再显示就重叠了，体验不太好");
                // allowShow does not trigger a check itself, so the timer is started to recheck
                // the queue every interval until the flag is cleared.
                startCheckTimer();
                return;
            }
            //3,检查完时机之后，再按照DisalyScope ,Priority排序弹窗。
            if (queue.size()>1) {

                //3.1 如果首页可见，按priority排序；首页不可见时先按DisplayScope再按priority排序
                if (homePageVisible)  {
                    Log.e(TAG, "首页可见，现在是全部弹窗的天下,按优先级排序");
                    //所有弹窗的优先级是同一个基准
                    sorter.sortByPriority(queue);
                }else{
                    Log.e(TAG, "首页不可见，现在是全局弹窗的天下，全局弹窗在前，再按优先级排序，排序规则有问题！！！");
                    //一级优先级，是否是全局弹窗
                    sorter.sortByDisplayScope(queue);
                }

            }
            // Evaluated before the head is picked; as a side effect it clears lastShown when the
            // previous item has gone away.
            boolean puwIsShowing=isLastPuwShowing();
            Log.e(TAG,"puwIsShowing = " + puwIsShowing);
            //4 按排序，取第一个弹出
            ManagedPuw mangedPuw =queue.get(0);
            // Only the head is considered; if it is blocked, lower items wait even when they could
            // be shown. Example with the home page visible and nothing showing: priorities 5 and 2
            // are sorted to 2, 5. Priority 2 is shown and removed, and 5 follows on a later check
            // once isLastPuwShowing returns false.
            if (mangedPuw.displayScope == DisplayScope.ANY_WHERE){
                Log.e(TAG,"我是任何地方可显示的弹窗");
                if (puwIsShowing){
                    Log.e(TAG,"任何地方可显示的弹窗,但是现在有弹窗正在显示");
                    //这里要启动一个timer监控
                    if (homePageVisible) {
                        // Only restarted while the home page is visible. Otherwise the timer was
                        // cancelled above, and a blocked ANY_WHERE item waits for the next add or
                        // home-page resume.
                        startCheckTimer();
                    }
                    return;
                }
            }else if (mangedPuw.displayScope == DisplayScope.HOME_PAGE) {
            Log.e(TAG,"我是只有在首页才可显示的弹窗");
                // Both must clear: nothing still showing and the home page visible.
                if (puwIsShowing||!homePageVisible){
                    Log.e(TAG,"我只有在首页才可显示的弹窗 ，但有弹窗正在显示或者首页不可见");
                    startCheckTimer();

                    return;
                }
            }else if (mangedPuw.displayScope == DisplayScope.HOME_FRAGMENT){
                // Depends on homeFragmentVisible alone, not on homePageVisible.
                if (puwIsShowing||!homeFragmentVisible){
                    Log.e(TAG,"我只有在首页的第一个Fragment才可显示的弹窗 ，但有弹窗正在显示或者页的第一个Fragment不在用户眼前");
                    startCheckTimer();
                    return;
                }
            }else{
                // Reached only when the scope is null, which a caller can pass to a WithScope
                // method; the item is dropped without being shown.
                queue.remove(0);
                Log.e(TAG,"弹窗显示PuwDisplaySpace不合法");
                return;
            }

            if (mangedPuw instanceof ManagedDialog) {
                ManagedDialog managedDialog = (ManagedDialog) mangedPuw;
                // A BadTokenException is logged, but the item is still recorded as lastShown and
                // removed below, so it is not retried.
                try {
                    managedDialog.dialog.show();
                    Log.e(TAG,"appManagedDialog.mDialog.show()");
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    Log.e(TAG,"appManagedDialog.mDialog.show 出现异常 = " + android.util.Log.getStackTraceString(e));
                }

            }
            else if (mangedPuw instanceof ManagedPopupWindow) {
                ManagedPopupWindow managedPopupWindow = (ManagedPopupWindow) mangedPuw;
                try {
                    // Shown centred in the window that anchorView belongs to, with zero offsets.
                    managedPopupWindow.popupWindow.showAtLocation(managedPopupWindow.anchorView, Gravity.CENTER, 0, 0);
                    Log.e(TAG,"appManagedPopupWindow.mPopupWindow.showAtLocation");
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    Log.e(TAG,"appManagedDialog.mPopupWindow.showAtLocation 出现异常 = " + android.util.Log.getStackTraceString(e));
                }

            }
            else if (mangedPuw instanceof ManagedDialogFragment) {
                ManagedDialogFragment managedDialogFragment = (ManagedDialogFragment) mangedPuw;
                // This branch catches any exception, wider than the others; as with them, the item
                // is still removed below.
                try {
                    managedDialogFragment.dialogFragment.show(managedDialogFragment.fragmentManager, managedDialogFragment.fragmentTag);
                    Log.e(TAG,"appManagedPopupWindow.mDialogFragment.show");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG,"appManagedDialogFragment.mDialogFragment.show() 出现异常 = " + android.util.Log.getStackTraceString(e));
                }

            }
            else if (mangedPuw instanceof ManagedActivity) {
                ManagedActivity managedActivity = (ManagedActivity) mangedPuw;
                // Makes sure FLAG_ACTIVITY_NEW_TASK is set, because the stored context may not be
                // an Activity. addFlags ORs the flag in and keeps any others.
                if (managedActivity.intent.getFlags() != Intent.FLAG_ACTIVITY_NEW_TASK) {
                    managedActivity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                managedActivity.context.startActivity(managedActivity.intent);
                Log.e(TAG,"appManagedPuwActivity.mContext.startActivity");
            }
            //5 弹出后，记录这次弹窗，并将其移出等待显示列表
            lastShown = mangedPuw;
            queue.remove(0);

            Log.e(TAG," appManagedPuws.remove(0) , appManagedPuws.size()" + queue.size());
        }else {
            // With no timer running there is nothing to stop.
            if (timer==null){
                return;
            }
            cancelCheckTimer();
            Log.e(TAG,"checkShowTimer 被取消 ，因为没有需要弹出的弹窗了");
        }
    }

    //取消计时器
    private void cancelCheckTimer() {
        // Nulling the field lets the next startCheckTimer build a new timer with the current
        // interval.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * 检查是否有全局的弹窗在队列里
     */
    private boolean hasAnyWherePuw() {
        // Stops at the first ANY_WHERE item; the list is unsorted at this point, so it may be
        // scanned to the end.
        boolean hasAnyWhere = false;
        for (ManagedPuw mangedPuw : queue) {
            if (mangedPuw.displayScope == DisplayScope.ANY_WHERE) {
                hasAnyWhere = true;
                break;
            }
        }
        Log.e(TAG,"checkHasAnyWherePuw 队列里有全局弹窗？ = " + hasAnyWhere);
        return hasAnyWhere;
    }

    /**
     * 判断是否是在主线程
     */
    private boolean isOnMainThread() {
        // Compares loopers, so this is true only on the thread that owns the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static PuwManager getInstance() {
        // Built on the first call and shared by every later caller.
        if (instance == null) {
            instance = new PuwManager();
        }
        return instance;
    }


    /**
     * 添加弹窗到弹窗队列，供按优先级显示
     *
     * @param priority 优先级，数值小的先显示
     * @param dialog
     */
    public void addDialog(Dialog dialog, int priority) {
        // Defaults to HOME_PAGE, so the dialog waits until the home page is visible; addIntent,
        // addPopupWindow and addDialogFragment use the same default.
        addDialogWithScope(dialog, priority, DisplayScope.HOME_PAGE);
    }

    /**
     * 往队列里添加指定显示范围的弹窗
     *
     * @param dialog
     * @param priority
     * @param space
     */
    public void addDialogWithScope(Dialog dialog, int priority, DisplayScope space) {
        Log.e(TAG,"Dialog add");
        // Each add builds a fresh wrapper, so adding the same dialog twice queues it twice.
        ManagedDialog managedDialog = new ManagedDialog();
        managedDialog.priority = priority;
        managedDialog.dialog = dialog;
        managedDialog.displayScope = space;
        enqueue(managedDialog);
    }

    public void addIntent(Context context, Intent intent, int priority) {
        addIntentWithScope(context, intent, priority, DisplayScope.HOME_PAGE);
    }

    public void addIntentWithScope(Context context, Intent intent, int priority, DisplayScope space) {
        Log.e(TAG,"Intent add");
        ManagedActivity managedActivity = new ManagedActivity();
        managedActivity.context = context;
        managedActivity.intent = intent;
        managedActivity.priority = priority;
        managedActivity.displayScope = space;
        enqueue(managedActivity);
    }

    public void addPopupWindow(View parent, PopupWindow popupWindow, int priority) {
        addPopupWindowWithScope(parent, popupWindow, priority, DisplayScope.HOME_PAGE);
    }

    public void addPopupWindowWithScope(View parent, PopupWindow popupWindow, int priority, DisplayScope space) {
        Log.e(TAG,"PopupWindow add");
        ManagedPopupWindow managedPopupWindow = new ManagedPopupWindow();
        managedPopupWindow.priority = priority;
        managedPopupWindow.anchorView = parent;
        managedPopupWindow.popupWindow = popupWindow;
        managedPopupWindow.displayScope = space;
        enqueue(managedPopupWindow);
    }

    public void addDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag, int priority) {
        addDialogFragmentWithScope(fragmentManager, dialogFragment, tag, priority, DisplayScope.HOME_PAGE);
    }

    public void addDialogFragmentWithScope(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag, int priority, DisplayScope space) {
        Log.e(TAG,"DialogFragment add fragmentTag = " + tag);

        ManagedDialogFragment managedDialogFragment = new ManagedDialogFragment();
        managedDialogFragment.priority = priority;
        managedDialogFragment.dialogFragment = dialogFragment;
        managedDialogFragment.fragmentManager = fragmentManager;
        managedDialogFragment.fragmentTag = tag;
        managedDialogFragment.displayScope = space;
        enqueue(managedDialogFragment);
    }

    public void forbidShow() {
        Log.d(TAG,"禁止显示弹窗了");
        // Cancels nothing; the next checkAndShow sees the flag, keeps the queue and starts the
        // timer.
        dialogsForbidden = true;
    }

    public void allowShow() {
        Log.d(TAG,"解除禁止显示");

        // No check runs here; pending items appear on the next timer tick, add or resume.
        dialogsForbidden = false;
    }

    public boolean isShowForbidden(){
        return dialogsForbidden;
    };

    /**
     * 返回最后一个显示的弹窗是否正在显示
     * @return
     */
    public boolean isLastPuwShowing() {
        // Dialogs, popup windows and fragments are forgotten as soon as they are found not
        // showing. An activity is forgotten only when its intent cannot be resolved or its
        // package's top task shows another class.
        boolean showing=false;
        if (lastShown != null) {
            Log.e(TAG,"alreadyShow()  lastShowAppManagedPuwObj not null");
            if (lastShown instanceof ManagedDialog) {
                ManagedDialog lastManagedDialog = (ManagedDialog) lastShown;
                // Once the dialog is no longer showing, its reference is dropped, and lastShown is
                // cleared at the end so the nulled field is not read again.
                showing= lastManagedDialog.dialog.isShowing();
                if (showing) {

                } else {
                    //释放引用
                    lastManagedDialog.dialog = null;
                }
            } else if (lastShown instanceof ManagedPopupWindow) {
                ManagedPopupWindow lastManagedPopupWindow = (ManagedPopupWindow) lastShown;
                showing= lastManagedPopupWindow.popupWindow.isShowing();
                if (showing) {

                } else {
                    //释放引用
                    lastManagedPopupWindow.popupWindow = null;
                }
            } else if (lastShown instanceof ManagedDialogFragment) {
                ManagedDialogFragment lastManagedDialogFragment = (ManagedDialogFragment) lastShown;
                // DialogFragments use the checker instead of an isShowing call.
                showing = dialogChecker.isShownByMe(lastManagedDialogFragment.dialogFragment);
                if (showing) {

                } else {
                    //释放引用
                    lastManagedDialogFragment.dialogFragment = null;
                }
            } else if (lastShown instanceof ManagedActivity) {
                ManagedActivity lastManagedActivity = (ManagedActivity) lastShown;
                // Uses the intent's explicit component if it has one, otherwise asks the package
                // manager which activity would handle the intent.
                ComponentName target = lastManagedActivity.intent.getComponent();
                if (target == null) {
                    target = lastManagedActivity.intent.resolveActivity(lastManagedActivity.context.getPackageManager());
                }
                // An intent that resolves to nothing can never be on screen, so the record is
                // cleared and false returned.
                if (target == null) {
                    lastShown = null;
                    return false;
                }
                ActivityManager myManager = (ActivityManager) lastManagedActivity.context.getSystemService(Context.ACTIVITY_SERVICE);
                // Looks at up to 100 tasks; on recent Android versions this call reports only the
                // caller's own tasks.
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = myManager.getRunningTasks(100);
                if (runningTaskInfo==null){
                    // A null list counts as not showing but keeps lastShown, so the next check
                    // repeats the lookup.
                    return false;
                }

                // Only the first task whose top activity is in the target's package decides:
                // showing is true when that top activity is the target class. If no task matches,
                // false is returned and lastShown is kept.
                for (ActivityManager.RunningTaskInfo info: runningTaskInfo){
                    ComponentName componentName = info.topActivity;
                    if (componentName.getPackageName().equals(target.getPackageName())) {
                        String runningActivity = componentName.getClassName();
                        showing =target.getClassName().equals(runningActivity);
                        if (showing) {

                        }else {
                            lastManagedActivity.intent=null;
                            lastShown=null;
                        }
                        break;
                    }
                }
                //Activity的记录只在找到对应任务时才会被置空
                return showing;
            }

            //上一个显示的弹窗不存在了，将lastShown置空
            if (!showing) {
                lastShown = null;
            }

        } else {
            Log.e(TAG,"alreadyShow()  lastShowAppManagedPuwObj is null");
        }
        return showing;
    }

    public void onHomeFragmentPause(){
        Log.e(TAG,"onHomeFragmentPause");
        // The timer is left alone; HOME_FRAGMENT items simply fail their check until the next
        // resume.
        homeFragmentVisible=false;
    }
    public void onHomeFragmentResume(){
        Log.e(TAG,"onHomeFragmentResume");
        homeFragmentVisible=true;
        // If a timer already runs, it keeps its schedule and this call adds nothing.
        startCheckTimer();
    }

    public void onHomePageDestroy() {
        Log.e(TAG,"onHomePageDestroy");
        // Clears lastShown and drops only HOME_PAGE items; ANY_WHERE and HOME_FRAGMENT items stay
        // queued.
        lastShown=null;
        if (queue !=null && queue.size()>0){
            // The iterator's remove deletes during the loop without a
            // ConcurrentModificationException.
            Iterator<ManagedPuw> iterator = queue.iterator();
            while (iterator.hasNext()){
                ManagedPuw puw = iterator.next();
                if (puw.displayScope == DisplayScope.HOME_PAGE){
                    Log.e(TAG,"onHomePageDestroy 首页弹窗被remove, Priority = " + puw.priority);
                    iterator.remove();
                }
            }
        }
    }

    public void onHomePagePause() {
        Log.e(TAG,"onHomePagePause");
        // The timer is left running; while the home page stays hidden, the next tick's
        // checkAndShow cancels it.
        homePageVisible=false;
    }

    public void onHomePageResume() {
        Log.e(TAG,"onHomePageResume");
        homePageVisible=true;
        // Restarts polling so HOME_PAGE items that waited while the home page was hidden get
        // shown.
        startCheckTimer();
    }


    public void removeDialogFragment2(String fragmentTag,boolean isDialogShowing){
        Log.d(TAG,"removeDialogFragment()  fragmentTag = " + fragmentTag);
        // The shown fragment is dismissed only if the caller says it is showing and its tag
        // matches lastShown's. Then the first queued DialogFragment with the same tag, if any, is
        // removed too. Example: with tag A on screen and another A queued, both go.
        if (isDialogShowing){
            if (lastShown != null && lastShown instanceof ManagedDialogFragment){
                ManagedDialogFragment  shownDialogFragment = (ManagedDialogFragment) lastShown;
                if (fragmentTag.equals(shownDialogFragment.fragmentTag)){
                    shownDialogFragment.dialogFragment.dismiss();
                    lastShown=null;
                }
            }
        }
        if (queue==null) return;
        ManagedDialogFragment dialog=null;
        for (ManagedPuw puw:queue){
            if (!(puw instanceof  ManagedDialogFragment)){
                continue;
            }
            ManagedDialogFragment candidate = (ManagedDialogFragment) puw;
            // Every queued DialogFragment needs a non-null tag here, or equals throws.
            if (candidate.fragmentTag.equals(fragmentTag)){
                dialog = candidate;
                break;
            }
        }
        // With no match, dialog stays null, and since the queue never holds null, removing it
        // changes nothing.
        queue.remove(dialog);
    }

    public void setTimerInterval(long time){
        // Takes effect on the next timer created, since a running CountDownTimer keeps its
        // interval.
        timerInterval=time;
    }

}
