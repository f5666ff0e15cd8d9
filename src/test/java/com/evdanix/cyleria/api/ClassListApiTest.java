/*
 * Calls the class list endpoints through a TormeVelApi built by Retrofit with Gson and RxJava 2
 * adapters, blocking on each Observable's first item. It checks the running and expired lists, the
 * past-class answer, and the pin list as it changes across calls.
 */
package com.evdanix.cyleria.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdanix.module_frame.cyleria.ClassListBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * My classes through the app's TormeVelApi, built as ServiceGenerator builds it: tab 1's
 * running and expired classes of the stored user, read into the class list's ClassListBean, and
 * pinning a class to the top of the list and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassListApiTest {

    private StubServer server;
    private TormeVelApi api;

    @Before
    public void start() throws Exception {
        // Each test starts its own server here and stops it in stop().
        server = new StubServer().start();
        api = new Retrofit.Builder().baseUrl("http://api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(TormeVelApi.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void runningAndExpiredClassesAreListedApartAndAClassCanBePinned() {
        // The boolean picks the list for user 1001: false asks for running classes and true for
        // expired ones.
        List<ClassListBean> running = api.getClassList(1001, false).blockingFirst().getResInfo().getClassList();
        assertEquals(3, running.size());
        ClassListBean current = running.get(0);
        assertEquals(301, current.getClassId());
        assertEquals(7001, current.getClassStudentId());
        assertEquals("Junior accountant, full course", current.getClassTypeTitle());
        // A running class ends later than now, so its stop time in milliseconds exceeds the
        // current clock.
        assertTrue(current.getClassStopTime() > System.currentTimeMillis());

        List<ClassListBean> expired = api.getClassList(1001, true).blockingFirst().getResInfo().getClassList();
        assertEquals(1, expired.size());
        assertEquals(302, expired.get(0).getClassId());
        // The past-class answer comes back as the string "1", not as a number.
        assertEquals("1", api.hasClassPast(1001, 0, true).blockingFirst().getResInfo());

        // Order matters here: the pin list is kept by the server between calls, so it must be read
        // empty before the save below adds 7001.
        assertEquals(0, api.getClassTopList(1001).blockingFirst().getResInfo().getClassStudentIdList().size());
        // Status 1 pins class-student id 7001, and the answer carries the whole updated list.
        // Status 0 at the end removes the pin again, leaving the list empty.
        List<Integer> pinned = api.saveClassTopStatus(1001, 7001, 1).blockingFirst().getResInfo().getClassStudentIdList();
        assertEquals(1, pinned.size());
        assertEquals(7001, (int) pinned.get(0));
        assertEquals(pinned, api.getClassTopList(1001).blockingFirst().getResInfo().getClassStudentIdList());
        assertEquals(0, api.saveClassTopStatus(1001, 7001, 0).blockingFirst().getResInfo().getClassStudentIdList().size());
    }
}
