/*
 * Checks HomeViewModel against the stub server in one ordered flow. It loads sku 1's subjects,
 * hands in a practice paper straight through the service, then loads the user's card, which must
 * reflect that submission. The submission uses blocking calls on the test thread, so it has
 * finished before the card is requested. The view model's loads report through LiveData, so await
 * idles the main looper until each value appears.
 */
package com.evdanix.qbank.ui.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.answer.SubmitEntity;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.bean.home.HomeUserInfoEntity;
import com.evdanix.qbank.net.QbankBaseService;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.signature.SignatureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The question bank's home (tab 3) through its view model: the subjects of the sku, and
 * the user's card (questions done, accuracy) computed from the practice the user handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // the program's start signs its requests (SignatureUtils.init) before a page sends one
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs up to 500 rounds of idle plus a 20 ms sleep, about ten seconds. A timeout passes
     * silently, and the assertion that follows fails instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one submitted answer; the varargs become the answer list, so calling it with no
     * answers gives an empty list.
     */
    private static SubmitEntity.TitleEntity answer(long titleId, String... answers) {
        SubmitEntity.TitleEntity title = new SubmitEntity.TitleEntity();
        title.setTitleId(titleId);
        title.setAnswers(Arrays.asList(answers));
        return title;
    }

    @Test
    public void subjectsOfTheSkuAndTheUsersCardFromHandedInPractice() throws Exception {
        HomeViewModel vm = new HomeViewModel();
        vm.loadSubjects(1L, false);
        await(() -> vm.getSubjects().getValue() != null);
        List<HomeSubjectEntity> subjects = vm.getSubjects().getValue();
        assertNotNull(subjects);
        assertEquals(2, subjects.size());
        assertEquals("Accounting basics", subjects.get(0).getSubName());

        // a practice paper of subject 1 handed in: one question right, one wrong, one left out
        QbankBaseService service = QbankServiceProvider.INSTANCE.getQbankService();
        // Fetching paper 501 first gets the userPaperId the server issues for it, which the
        // submission must carry.
        HashMap<String, Object> request = new HashMap<>();
        request.put("id", "501");
        request.put("type", 3);
        request.put("modelType", 2);
        // blockingFirst waits on the test thread itself, so no looper idling is needed here.
        PaperEntity paper = service.getTitles(request).blockingFirst().getResult();
        SubmitEntity submit = new SubmitEntity();
        submit.setUserPaperId(paper.getUserPaperId());
        submit.setExamType(1);
        // Question 90001 answered B is right, 90002 answered B is wrong, and 90003 is left out of
        // the list entirely.
        submit.setTitles(new ArrayList<>(Arrays.asList(answer(90001, "B"), answer(90002, "B"))));
        service.submit(submit).blockingFirst();

        vm.loadUserInfo(1L, 1L);
        await(() -> vm.getUserInfo().getValue() != null);
        HomeUserInfoEntity card = vm.getUserInfo().getValue();
        assertNotNull(card);
        // Two questions are done, with the left-out one not counted, and one right out of two
        // gives 50.0 accuracy.
        assertEquals(2, card.getDoTitleCount());
        assertEquals(50.0, card.getAccuracy(), 0.001);
    }
}
