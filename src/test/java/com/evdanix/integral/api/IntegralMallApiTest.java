package com.evdanix.integral.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evdanix.integral.entity.IntegraCommdityEntity;
import com.evdanix.integral.entity.UserTaskEntity;
import com.evdanix.tool_core.api.RestCoreApi;
import com.evdanix.tool_core.net.BaseModel;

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
 * The points mall and tasks (job 17) through the app's RestClassApi, built as ServiceGenerator builds it:
 * points come from tasks, an exchange takes its price off the stored points, one over the balance is refused;
 * cash goes to a bound WeChat account, and a withdrawal there stays unpaid (207, still processing).
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallApiTest {

    private StubServer server;
    private RestClassApi api;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        api = new Retrofit.Builder().baseUrl("http://api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RestClassApi.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    private int points() {
        return api.getUserIntegral(1001).blockingFirst().getResInfo().getUserIntegralSum();
    }

    @Test
    public void exchangeLowersTheStoredPointsAndOneOverTheBalanceIsRefused() {
        int before = points();
        BaseModel<IntegraCommdityEntity> ok = api.commodityExchange(1001, 11, 1, 0, 0).blockingFirst();
        assertEquals(0, ok.getState());
        assertEquals(11, ok.getResInfo().getCommodityId());
        assertEquals("Exam notes (PDF)", api.getCommodityById(11).blockingFirst().getResInfo().getName());
        int price = server.store().find("commodities", "id", "11").get("integralNum").getAsInt();
        assertEquals(before - price, points());

        BaseModel<IntegraCommdityEntity> refused = api.commodityExchange(1001, 12, 1, 0, 0).blockingFirst();
        assertNotEquals(0, refused.getState());
        assertEquals(before - price, points());
    }

    @Test
    public void aTaskDoneEarnsItsPointsOnce() {
        RestCoreApi core = new Retrofit.Builder().baseUrl("http://api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RestCoreApi.class);
        UserTaskEntity task = api.getUserTaskList(1001, 1).blockingFirst().getResInfo().get(1);
        assertEquals(0, task.getUserTaskStatus());
        int before = points();
        assertNotEquals(0, api.receiveTasks(1001, task.getId()).blockingFirst().getState());
        assertEquals(0, core.completeTasks(1001, task.getId()).blockingFirst().getState());
        assertEquals(1, api.getUserTaskList(1001, 1).blockingFirst().getResInfo().get(1).getUserTaskStatus());
        assertEquals(0, api.receiveTasks(1001, task.getId()).blockingFirst().getState());
        assertEquals(before + task.getIntegralNum(), points());
        assertNotEquals(0, api.receiveTasks(1001, task.getId()).blockingFirst().getState());
        List<UserTaskEntity> after = api.getUserTaskList(1001, 1).blockingFirst().getResInfo();
        assertEquals(2, after.get(1).getUserTaskStatus());
        assertEquals(before + task.getIntegralNum(), points());
    }

    @Test
    public void withdrawToABoundWeChatAccountAnswersUnpaid() {
        WeChatRestApi wechat = new Retrofit.Builder().baseUrl("http://api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WeChatRestApi.class);
        assertEquals(0, wechat.wechatGetCashBind(1001).blockingFirst().getResInfo().getBind());
        assertEquals("Lin", wechat.wechatCashBind(1001, "Lin", "open-1", "union-1").blockingFirst().getResInfo().getNickName());
        assertEquals(1, wechat.wechatGetCashBind(1001).blockingFirst().getResInfo().getBind());
        assertNotEquals(0, wechat.wechatCashBind(1002, "Other", "open-1", "union-1").blockingFirst().getState());

        assertEquals(207, api.checkCode("ticket", 0).blockingFirst().getResInfo().getCode());
    }
}
