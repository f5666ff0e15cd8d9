package vip.homepage.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evdanix.duiaviphomepage.bean.UserSkuInfo;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * The VIP homepage through the app's VipPrivilegeApi, built as ServiceGenerator builds it:
 * the exams a user has VIP service for come from the user's VIP record, and an exam's name from its
 * details.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPrivilegeApiTest {

    private static StubServer server;
    private static VipPrivilegeApi api;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    /** Built in the test: OkHttp picks its Platform once, from the first security provider (Conscrypt only in a test). */
    @Before
    public void buildApi() {
        api = new Retrofit.Builder().baseUrl("https://ketang.api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(VipPrivilegeApi.class);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void vipServiceExamsComeFromTheUsersVipRecord() {
        List<UserSkuInfo> skus = api.getUserSkuList(1001).blockingFirst().getResInfo();
        assertEquals(1, skus.size());
        assertEquals(1, skus.get(0).getSkuId());
        assertEquals(api.getSkuDetail(1).blockingFirst().getResInfo().getName(), skus.get(0).getSkuName());

        assertTrue(api.getUserSkuList(1002).blockingFirst().getResInfo().isEmpty());
        assertNotEquals(0, api.getSkuDetail(999).blockingFirst().getState());
    }
}
