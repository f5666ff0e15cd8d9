/*
 * Opens PosterNoticeListActivity with the consent flag set, no user signed in and Junior
 * accountant (sku 1) stored as the chosen exam, then reads the titles its list shows once the
 * notices arrive from the StubServer. start() clears the exam choice before calling the
 * application's startInit and inserting the chosen sku into the database; stop() clears the choice
 * again so later tests begin with no exam.
 */
package com.evdanix.posters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.HomeSkuChoiceTest;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.posters.ui.PosterNoticeListActivity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The me tab's message row opens the notice list (MePresenter.openPosterNotice → PosterNoticeListActivity): the
 * advert service's notices for the exam and the user, each row showing the notice's title.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterNoticeListTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // Reuses the home test's helpers to sign out and clear any chosen exam before the
        // application is initialized.
        HomeSkuChoiceTest.signOut();
        HomeSkuChoiceTest.chooseNoExam();
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // the exam chosen: Junior accountant (sku 1)
        SingleSkuEntity sku = new SingleSkuEntity();
        // A fixed id with insertOrReplace means a repeated insert replaces the same row instead of
        // adding a second selected sku.
        sku.setId(11);
        sku.setSkuId(1L);
        sku.setName("Junior accountant");
        sku.setIsSelect(true);
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
    }

    @After
    public void stop() {
        server.stop();
        HomeSkuChoiceTest.chooseNoExam();
        SharedPrefsHelper.setPrivateGuide489(false);
    }

    @Test
    public void eachNoticeIsListedByItsTitle() throws Exception {
        PosterNoticeListActivity screen = Robolectric.buildActivity(PosterNoticeListActivity.class).setup().get();
        // The list is reached by position, as the first child of the content view's root, so the
        // test depends on that layout.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(0);
        List<String> titles = new ArrayList<>();
        // Polls up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, stopping after the
        // first pass that collects any title.
        for (int i = 0; i < 200 && titles.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
                // Each row is bound to a new holder of view type 0 instead of relying on layout,
                // and the holder's item view is read as the title TextView.
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(holder, row);
                titles.add(((TextView) holder.itemView).getText().toString());
            }
        }
        // the notices for every user group and for users without VIP, of any exam or of sku 1, in the server's order
        assertEquals(Arrays.asList("Exam date notice", "Registration for the May exam is open"), titles);
    }
}
