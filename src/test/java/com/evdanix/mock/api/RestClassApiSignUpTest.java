package com.evdanix.mock.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * Mock exams (job 6) through the app's RestClassApi, built as ServiceGenerator builds it: signing up for an
 * exam of the open mock contest is stored, and the contest and the user's history then show it.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClassApiSignUpTest {

    private static StubServer server;
    private static RestClassApi api;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
        api = new Retrofit.Builder().baseUrl("https://ketang.api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RestClassApi.class);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void signUpIsStoredAndListed() {
        OpenMockExamBean contest = api.getOpenMockExam(1, 1001, 1).blockingFirst().getResInfo();
        assertEquals(51, contest.getMockExamId());
        ClassMockExam exam = contest.getClassMockExams().get(1);
        assertEquals(0, exam.getIsAppointment());

        assertEquals(0, api.appointmentMockExam(1001, 51, exam.getId(), 0).blockingFirst().getState());

        contest = api.getOpenMockExamById(51, 1001).blockingFirst().getResInfo();
        assertEquals(1, contest.getIsAppointment());
        assertEquals(0, contest.getClassMockExams().get(0).getIsAppointment());
        assertEquals(1, contest.getClassMockExams().get(1).getIsAppointment());
        assertEquals(1, contest.getClassMockExams().get(1).getAppointmentNum());
        assertEquals(0, api.getOpenMockExam(1, 1002, 1).blockingFirst().getResInfo().getIsAppointment());

        MockExamBean history = api.getUserMockExamHistory(1001, 1, 1).blockingFirst().getResInfo();
        assertEquals(1, history.getClassMockExams().size());
        assertEquals(exam.getId(), history.getClassMockExams().get(0).getId());

        assertNotEquals(0, api.appointmentMockExam(1001, 51, 999, 0).blockingFirst().getState());
    }
}
