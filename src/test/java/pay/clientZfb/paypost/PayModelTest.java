/*
 * Calls PayModel against a local StubServer shared by the whole class: it is started once before
 * all tests and stopped after them, while signing is set up again before each test. Results arrive
 * through callbacks on the main looper. Each test stores its result in an AtomicReference, and the
 * local await pumps the looper until the reference is set. The first test chains two calls,
 * creating a book order and passing its id to findPayDetails. The second test asks about an
 * unknown id and expects onException.
 */
package pay.clientZfb.paypost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pay.clientZfb.net.PayOrderModel;
import pay.clientZfb.net.PayOrderModelCallbacks;
import stubserver.StubServer;

/**
 * Buying a book through the pay module's PayModel on its own hosts: the order made for a book
 * comes back from the pay platform unpaid, since no payment service answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PayModelTest {

    /**
     * Static for the class-level start and stop, so orders stored by one test stay on the server
     * for the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The program signs its requests once the start has set up the signature (AppStartHelper). */
    @Before
    public void signRequests() {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @Test
    public void aBookOrderIsMadeAndStaysUnpaid() {
        final AtomicReference<OrderDetailEntity> order = new AtomicReference<>();
        // Only onSuccess records a result, so an error or exception leaves the reference null and
        // await fails after its deadline.
        new PayModel().createBookOrder("B201", new PayOrderModelCallbacks<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity data) {
                order.set(data);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(PayOrderModel model) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
        await(order);

        final AtomicReference<PayListEntity> details = new AtomicReference<>();
        // The created order's id ties the details lookup to the order; the empty string and true
        // are passed as they stand.
        new PayModel().findPayDetails(order.get().getOrderId(), "", true, new MVPModelCallbacks<PayListEntity>() {
            @Override
            public void onSuccess(PayListEntity response) {
                details.set(response);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
        await(details);
        assertEquals(order.get().getOrderId(), details.get().getOrderId());
        // Pay status 0 is the unpaid state this test expects, since no payment is made.
        assertEquals(0, details.get().getPayStatus());
    }

    @Test
    public void theDetailsOfAnOrderThePlatformDoesNotKnowComeBackAsAFailure() {
        final AtomicReference<BaseModel> refused = new AtomicReference<>();
        // Only onException records a result; a success or error would leave it null and fail the
        // await.
        new PayModel().findPayDetails("NO-SUCH-ORDER", "", true, new MVPModelCallbacks<PayListEntity>() {
            @Override
            public void onSuccess(PayListEntity response) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
                refused.set(baseModel);
            }
        });
        await(refused);
        // State 1 is the state carried by the platform's refusal.
        assertEquals(1, refused.get().getState());
    }

    /** Runs the main looper (where RxSchedulers delivers) until the answer is in, ten seconds at most. */
    private static void await(AtomicReference<?> ref) {
        // Ten-second deadline from now; idle runs the main-looper tasks where results are
        // delivered, and yield gives the network threads a turn.
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Fails the test if nothing arrived before the deadline.
        assertNotNull(ref.get());
    }
}
