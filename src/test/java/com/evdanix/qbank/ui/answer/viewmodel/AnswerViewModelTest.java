/*
 * Drives AnswerViewModel directly, with no activity, against the stub server. The first test needs
 * a strict order: readIntent supplies paper source 3 and id 501, loadPaper fetches the questions,
 * answers are written onto the loaded title objects, and submitPaper sends them. Between steps,
 * await keeps the main looper running until the list or the LiveData fills. The second test stays
 * local and checks how a group question's child answers are collected on submit.
 */
package com.evdanix.qbank.ui.answer.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.answer.TitleEntity;
import com.evdanix.qbank.bean.answer.TitleTypeEntity;
import com.evdanix.qbank.bean.livedata.ListLiveDataManager;
import com.evdanix.signature.SignatureUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Practice (the answer page's view model): a real paper is loaded for the user, two of its
 * questions are answered, one right and one wrong, and the paper is handed in; the result comes
 * back scored by the server from the stored answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerViewModelTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // the program's start signs its requests (SignatureUtils.init) before a page sends one
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        // The manager is a singleton whose change flag outlives the test, so clearing it keeps the
        // next test from starting with it set.
        ListLiveDataManager.getInstance().setChange(false);
        server.stop();
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about ten seconds. It
     * ends quietly on timeout, leaving the caller's assertion to report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paperIsLoadedAnsweredAndHandedInWithTheServersScores() throws Exception {
        AnswerViewModel vm = new AnswerViewModel();
        Intent intent = new Intent();
        intent.putExtra("QBANK_PAPER_SOURCE", 3);
        intent.putExtra("QBANK_ID", "501");
        // Must come before loadPaper, which uses the source and id read here.
        vm.readIntent(intent);
        vm.loadPaper();
        await(() -> !vm.getTitles().isEmpty());
        assertFalse(vm.getTitles().isEmpty());

        // Both questions get B, yet the server scores 90001 right and 90002 wrong, so its answer
        // key decides; 90003 keeps no answer.
        for (TitleEntity title : vm.getTitles()) {
            if (title.getTitleId() == 90001) {
                title.setUserAnswers(Arrays.asList("B"));
            } else if (title.getTitleId() == 90002) {
                title.setUserAnswers(Arrays.asList("B"));
            }
        }
        // The scored paper comes back on the result LiveData, not as a return value.
        vm.submitPaper(1, true);
        await(() -> vm.getPaperResultLiveData().getValue() != null);
        PaperEntity result = vm.getPaperResultLiveData().getValue();
        assertNotNull(result);
        assertEquals(100, result.getStatus());

        // The result groups titles by question type, so they are flattened into one map; a
        // repeated id would keep the last title seen.
        Map<Long, TitleEntity> byId = new HashMap<>();
        for (TitleTypeEntity type : result.getTitleTypes()) {
            for (TitleEntity title : type.getTitles()) {
                byId.put(title.getTitleId(), title);
            }
        }
        // Question 90001 gets status 1 with 2.0 points, 90002 gets status 0 with none, and the
        // unanswered 90003 gets status -1.
        assertEquals(1, byId.get(90001L).getStatus());
        assertEquals(2.0, byId.get(90001L).getUserScore(), 0.001);
        assertEquals(0, byId.get(90002L).getStatus());
        assertEquals(0.0, byId.get(90002L).getUserScore(), 0.001);
        assertEquals(-1, byId.get(90003L).getStatus());
    }

    /**
     * No server reply is awaited: the group's answers are gathered at once from its children in
     * order, and an unanswered child adds an empty string, so children [A] and [] give [A, ""].
     */
    @Test
    public void aGroupWithAnUnansweredChildIsHandedInWithAnEmptyAnswer() {
        AnswerViewModel vm = new AnswerViewModel();
        TitleEntity group = new TitleEntity();
        group.setTitleId(90009);
        group.setTypeModel(9);
        TitleEntity answered = new TitleEntity();
        answered.setUserAnswers(Arrays.asList("A"));
        group.getChildTitles().add(answered);
        group.getChildTitles().add(new TitleEntity());
        vm.submitSingleTitle(group);
        assertEquals(Arrays.asList("A", ""), group.getUserAnswers());
    }
}
