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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity;
import com.evdanix.cyleria.ui_new.course_home.service_type.CheckNew;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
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

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Device check: the course home's "device check" service opens the check's start page by its scheme link;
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
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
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
        ShadowAudioRecord.clearSource();
        ShadowCamera.clearCameraInfo();
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void aFrameAndAVoiceMakeTheCheckPass() throws Exception {
        ClassListBean classBean = ServiceGenerator.getService(TormeVelApi.class).getClassList(1001, false)
                .blockingFirst().getResInfo().getClassList().get(0);
        Intent homeIntent = new Intent(RuntimeEnvironment.getApplication(), CourseHomeActivity.class);
        homeIntent.putExtra("classBean", classBean);
        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, homeIntent).setup().get();
        idle(200);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        new CheckNew().execute(home);
        Intent begin = nextStarted(BeginCheckActivity.class);
        BeginCheckActivity beginPage = Robolectric.buildActivity(BeginCheckActivity.class, begin).setup().get();
        beginPage.findViewById(R.id.tv_start_check).performClick();
        Intent check = nextStarted(DeciveCheckActivity.class);

        // The phone: a front camera, the two permissions given, a microphone that hears a voice.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 3000 : -3000);
                }
                return sizeInShorts;
            }
        });

        DeciveCheckActivity checkPage = Robolectric.buildActivity(DeciveCheckActivity.class, check).setup().get();
        idle(100);
        VideoCheckFragment video = null;
        for (Fragment f : checkPage.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoCheckFragment) {
                video = (VideoCheckFragment) f;
            }
        }
        assertNotNull(video);
        MySurfaceView surface = video.getView().findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        Field cameraField = VideoCheckFragment.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(video);
        assertEquals(true, shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(new byte[16]);

        Intent result = null;
        for (int i = 0; i < 300 && result == null; i++) {
            idle(50);
            Thread.sleep(10);
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(CheckResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(101, result.getIntExtra("CHECK_RESULT", -1));
        CheckResultActivity resultPage = Robolectric.buildActivity(CheckResultActivity.class, result).setup().get();
        assertEquals("设备检测正常", ((TextView) resultPage.findViewById(R.id.tv_check_result)).getText().toString());
    }

    private static Intent nextStarted(Class<?> expected) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(expected.getName(), target.activityInfo.name);
        return next;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
