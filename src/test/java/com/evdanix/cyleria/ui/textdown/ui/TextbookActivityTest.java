package com.evdanix.cyleria.ui.textdown.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.banji.classbook.ui.OpenTextbookActivity;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.TextBookEntity;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.ui.opentext.view.OpenTextActivity;
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Class textbooks: once tab 1 has the user's classes, the course home's textbook entry opens the
 * textbook screen, which lists the books of the class's type from the server; a book's row downloads it, then opens it
 * in the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookActivityTest {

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
                        case "getStudentId": return 5001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        // the download of a book and the agreement to downloads
        TextDownBeanDao downs = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        downs.deleteInTx(downs.queryBuilder().where(TextDownBeanDao.Properties.CourseId.eq(8101)).list());
        PreferenceUtils.saveBooleanInFileSync(RuntimeEnvironment.getApplication(), "duia_share_common", "banji_down_book", false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void courseHomeOpensTheClassTypesTextbooks() throws Exception {
        ListAdapter shown = openTextbooks().<ListView>findViewById(R.id.lv_textbooks_content).getAdapter();
        assertEquals(2, shown.getCount());
        assertEquals("Accounting basics", ((TextBookEntity) shown.getItem(0)).getTitle());
        assertEquals("Economic law", ((TextBookEntity) shown.getItem(1)).getTitle());
    }

    /** A book's row downloads the book from the file host (once the user agrees to downloads); then its row opens it. */
    @Test
    public void aBooksRowDownloadsTheBookThenOpensIt() throws Exception {
        TextbookActivity books = openTextbooks();
        ListView list = books.findViewById(R.id.lv_textbooks_content);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        outsideRows(books.getWindow().getDecorView(), R.id.view_posivite).performClick();
        TextDownBeanDao downs = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        for (int i = 0; i < 400 && downs.queryBuilder().where(TextDownBeanDao.Properties.CourseId.eq(8101),
                TextDownBeanDao.Properties.DownState.eq(1)).list().isEmpty(); i++) {
            idle(20);
            Thread.sleep(25);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(reader);
        assertEquals(OpenTextActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(reader, 0).activityInfo.name);
        assertEquals("Accounting basics", reader.getStringExtra("fileName"));
        byte[] book = java.nio.file.Files.readAllBytes(new java.io.File(reader.getStringExtra("filePath")).toPath());
        assertTrue(new String(book, java.nio.charset.StandardCharsets.UTF_8).contains("(Accounting basics)"));

        // the reader opens on what the viewer could draw (this host can't run the framework's PdfRenderer): no error
        // comes out of the drawing, and the screen stays
        reader.setClassName(RuntimeEnvironment.getApplication(), OpenTextActivity.class.getName());
        OpenTextActivity open = Robolectric.buildActivity(OpenTextActivity.class, reader).setup().visible().get();
        com.github.barteksc.pdfviewer.PDFView pdf = open.findViewById(R.id.pdfView);
        for (int i = 0; i < 200 && pdf.getCurrentPage() == 0; i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertTrue(!open.isFinishing());
    }

    /** A handout whose file is gone is dropped from the downloads when it is opened, and stays dropped once the reader pauses. */
    @Test
    public void aMissingHandoutsRecordStaysDeleted() {
        TextDownBean row = new TextDownBean();
        row.setFilePath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone/8101.pdf").getPath());
        row.setCourseId(8101);
        row.setDownType(1);
        row.setDownState(1);
        TextDownBeanDao downs = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        downs.insert(row);
        Intent reader = new Intent(RuntimeEnvironment.getApplication(), OpenTextActivity.class);
        reader.putExtra("filePath", row.getFilepath());
        Robolectric.buildActivity(OpenTextActivity.class, reader).setup().pause();
        assertTrue(downs.queryBuilder().where(TextDownBeanDao.Properties.CourseId.eq(8101)).list().isEmpty());
    }

    /** The class module's textbook reader loads a downloaded book, once read in the background, into its shown viewer. */
    @Test
    public void theTextbookReaderLoadsABook() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "classbook/8101.pdf");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), "%PDF-1.4".getBytes());
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenTextbookActivity.class);
            intent.putExtra("filePath", book.getPath());
            intent.putExtra("fileType", OpenTextbookActivity.TYPE_TEXTBOOK);
            OpenTextbookActivity open = Robolectric.buildActivity(OpenTextbookActivity.class, intent).setup().visible().get();
            idle(20);
            // the reader's task does its background part on a worker thread once the screen is shown
            Thread worker = new Thread(background.get(0));
            worker.start();
            worker.join();
            idle(20);
            assertEquals(View.VISIBLE, open.findViewById(R.id.ib_pdf_back).getVisibility());
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    /** Tab 1 loads the user's classes; the course home's textbook entry opens the textbook screen, shown once its books came. */
    private static TextbookActivity openTextbooks() throws Exception {
        // Tab 1, made as the main screen makes it, loads the user's classes.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), TormeVelFrameHelper.getClassListFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        List<ClassListBean> classes = null;
        for (int i = 0; i < 400 && (classes == null || classes.isEmpty()); i++) {
            idle(20);
            Thread.sleep(25);
            classes = TormeVelFrameHelper.getInstance().getWorkLists();
        }
        assertEquals(3, classes.size());

        Intent homeIntent = new Intent(RuntimeEnvironment.getApplication(), CourseHomeActivity.class);
        homeIntent.putExtra("classBean", classes.get(0));
        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, homeIntent).setup().get();
        // The course home takes no tap until the class's checks (opening notice, roll card, agreement) have come
        // from the server and are clear.
        for (int i = 0; i < 400 && ClassListFiltHelper.getInstance().isNeedInterceptByNet(classes.get(0).getClassStudentId()); i++) {
            idle(20);
            Thread.sleep(25);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        home.OnItemClick(0, null, 24);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0);
        assertEquals(TextbookActivity.class.getName(), target.activityInfo.name);

        TextbookActivity books = Robolectric.buildActivity(TextbookActivity.class, opened).setup().get();
        ListView list = books.findViewById(R.id.lv_textbooks_content);
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            idle(20);
            Thread.sleep(25);
        }
        return books;
    }

    /** The screen's own view of the id (the book rows' layout holds views of the same ids). */
    private static View outsideRows(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = outsideRows(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
