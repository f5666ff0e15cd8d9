/*
 * Drives the device check end to end under Robolectric. It opens the class list tab inside a bare
 * host activity and clicks class 304's entry to reach its course home. After waiting for that
 * home's checks and services, it follows the service cell through the begin page to the check
 * page. The test then supplies what a phone would: a front camera at id 0, granted camera and
 * audio permissions, an audio source giving a loud signal, a created surface and one preview
 * frame. Started activities are read from the application's shadow, which is cleared before the
 * clicks that open the course home and the service.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.ui.home.adapter.ClassListAdapter;
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Device check: an interview class's course home (opened from the class tab) lists the "device check" service, which
 * opens the check's start page by its scheme link;
 * the check shows the front camera's preview, then listens to the microphone, and once the camera gave a frame and
 * a voice was heard, the result page says the device is fine.
 */
@RunWith(RobolectricTestRunner.class)
public class DeciveCheckActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The guard lets later tests in the same process skip a second Fresco initialisation.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Every LoginApi call goes to this handler, which answers user 1001 and logged in. Any
        // other method gets false, 0, 0L or an empty string, picked by its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        // Undoes the fake audio source and camera list that the test installs.
        ShadowAudioRecord.clearSource();
        ShadowCamera.clearCameraInfo();
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void aFrameAndAVoiceMakeTheCheckPass() throws Exception {
        CourseHomeActivity home = interviewClassHome();
        // The course home takes no tap until the class's checks have come; the device check is among the services
        // the server's answer leaves (an interview class's).
        for (int i = 0; i < 400 && (ClassListFiltHelper.getInstance().isNeedInterceptByNet(7004)
                || ReflectionHelpers.getField(ReflectionHelpers.getField(home, "presenter"), "mServiceAndStatusBean") == null); i++) {
            // Runs up to 400 rounds of 20 ms of looper time plus a 25 ms sleep. It stops once
            // ClassListFiltHelper no longer holds back class 7004 and the presenter's
            // mServiceAndStatusBean, read by reflection, is set.
            idle(20);
            Thread.sleep(25);
        }
        // Drops intents started while the home loaded, so nextStarted below picks up the one from
        // the service click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // serviceEntry binds the home's rows afresh and returns the v_service_replace view of the
        // cell with this label, or null.
        View deviceCheck = serviceEntry(home, "设备检测");
        assertNotNull(deviceCheck);
        deviceCheck.performClick();
        // The service opens the begin page by scheme link, so nextStarted resolves the intent to
        // find the activity it lands on.
        Intent begin = nextStarted(BeginCheckActivity.class);
        BeginCheckActivity beginPage = Robolectric.buildActivity(BeginCheckActivity.class, begin).setup().get();
        beginPage.findViewById(R.id.tv_start_check).performClick();
        Intent check = nextStarted(DeciveCheckActivity.class);

        // The phone: a front camera, the two permissions given, a microphone that hears a voice.
        Camera.CameraInfo front = new Camera.CameraInfo();
        // The camera is registered as id 0 facing front, the id asserted once the surface is
        // created.
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Fills the requested span with an alternating ±3000 wave, so sizeInShorts 4 gives
                // 3000, -3000, 3000, -3000. It reports every requested sample as read.
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 3000 : -3000);
                }
                return sizeInShorts;
            }
        });

        DeciveCheckActivity checkPage = Robolectric.buildActivity(DeciveCheckActivity.class, check).setup().get();
        // Gives the page 100 ms of main-thread time so its fragments are attached before they are
        // searched.
        idle(100);
        VideoCheckFragment video = null;
        for (Fragment f : checkPage.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoCheckFragment) {
                video = (VideoCheckFragment) f;
            }
        }
        assertNotNull(video);
        MySurfaceView surface = video.getView().findViewById(R.id.surfaceView);
        // The fake holder's registered callbacks are called by hand to create the surface. Copying
        // them to an array first keeps the loop apart from callbacks that are added or removed
        // meanwhile.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        // The fragment opened camera 0, the front one registered above.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // The fragment's camera field is private, so it is read by reflection to reach its shadow.
        Field cameraField = VideoCheckFragment.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(video);
        assertEquals(true, shadowOf(camera).isPreviewing());
        // Feeds one 16-byte frame through the preview callback, which gives the frame half of the
        // pass condition. The voice half comes from the audio source set above.
        shadowOf(camera).invokePreviewCallback(new byte[16]);

        Intent result = null;
        // Polls up to 300 rounds of 50 ms of looper time and a 10 ms sleep for the result page's
        // intent.
        for (int i = 0; i < 300 && result == null; i++) {
            idle(50);
            Thread.sleep(10);
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(CheckResultActivity.class.getName(), result.getComponent().getClassName());
        // -1 is the fallback when the extra is absent, so this assert also shows that the extra
        // was sent.
        assertEquals(101, result.getIntExtra("CHECK_RESULT", -1));
        CheckResultActivity resultPage = Robolectric.buildActivity(CheckResultActivity.class, result).setup().get();
        assertEquals("设备检测正常", ((TextView) resultPage.findViewById(R.id.tv_check_result)).getText().toString());
    }

    /** Tab 1, made as the main screen makes it, lists the user's classes; the interview class's 进班学习 opens its course home. */
    private static CourseHomeActivity interviewClassHome() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The class list fragment is built from the class name TormeVelFrameHelper gives, and
        // commitNow attaches it before polling starts.
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), TormeVelFrameHelper.getClassListFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = null;
        // Waits for the pager's first page. "android:switcher:<pager id>:0" is the tag
        // FragmentPagerAdapter gives its position-0 fragment, whose view holds the class list.
        for (int i = 0; i < 400 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle(20);
            Thread.sleep(25);
            Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_class_list + ":0");
            list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rlv_class_list_data);
        }
        // Rows may hold other objects than ClassListBean, so each row is type-checked before its
        // class id is read.
        List<Object> rows = ((ClassListAdapter) list.getAdapter()).getmDataArrayList();
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ClassListBean && ((ClassListBean) rows.get(i)).getClassId() == 304) {
                position = i;
            }
        }
        // Confirms that the row found is the course type 2 class this test relies on.
        assertEquals(2, ((ClassListBean) rows.get(position)).getCourseType());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The tapped button comes from a holder made by bound(), so it carries the listener the
        // adapter sets for that row.
        bound(list, position).findViewById(R.id.tv_item_bt_1).performClick();
        Intent opened = nextStarted(CourseHomeActivity.class);
        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, opened).setup().get();
        // Gives the course home 200 ms of main-thread time to start loading before the test waits
        // on it.
        idle(200);
        return home;
    }

    /** The course home's service entry of that name, bound afresh from the home's list. */
    private static View serviceEntry(CourseHomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.rlv_course_home);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each home row may hold a nested services list. Rows without one leave services null
            // and are skipped.
            RecyclerView services = bound(list, i).findViewById(R.id.rlv_service_subject);
            for (int j = 0; services != null && j < services.getAdapter().getItemCount(); j++) {
                View cell = bound(services, j);
                if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_item_service)).getText())) {
                    // The match is made on the label text, but the view returned is the cell's
                    // v_service_replace, which the test clicks.
                    return cell.findViewById(R.id.v_service_replace);
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Makes and binds a fresh holder for the position outside any layout, so the item view
        // exists even if the list has laid out no children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Intent nextStarted(Class<?> expected) throws InterruptedException {
        Intent next = null;
        // Polls up to 100 rounds of 20 ms of looper time for the next started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        // Resolving through the package manager names the activity that answers an intent with no
        // explicit component, such as a scheme link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(expected.getName(), target.activityInfo.name);
        return next;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis, running any tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
