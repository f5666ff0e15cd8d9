/*
 * Drives the resume flow under Robolectric: MainActivity's me tab, the tip page, the resume page,
 * the certificate editor, the preview and the download page. Each screen is built by hand from the
 * Intent that the previous screen started. A StubServer is started for each test, and start seeds
 * it with a resume for user 1901 that holds only a name. The tests read and change that same
 * JsonObject, so a save made through the app shows up in it, and a change made to it shows on the
 * screens. await, next and find carry the polling, the Intent draining and the view searching that
 * the steps share.
 */
package com.evdanix.recruit.ui.resume.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.ui.resume.view.ResumeCertificateActivity;
import com.evdanix.banji.ui.resume.view.ResumeDownActivity;
import com.evdanix.banji.ui.resume.view.ResumePreviewActivity;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * The resume: the me tab's "my resume" (MePresenter.openMembership) opens the link tip_resume on a
 * first visit (TipResumeActivity), whose button opens the resume page (ResumeActivity); it shows the resume
 * the server keeps; its certificates section opens the certificate editor, whose save goes to the server and
 * comes back on the resume page; its preview opens the recruitment site's page of the user's resume, whose download
 * fetches the resume's file from the address the server gives and shares it under the name typed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyResumeFromMeTabTest {

    /**
     * The id that the proxy user logs in with and that the seeded resume carries; the preview URL
     * must end with it.
     */
    private static final long USER = 1901L;
    private StubServer server;
    /**
     * The seeded resume as it sits in the server's store. The first test checks that the
     * certificate save adds resumeQualiCert to it, and the second test changes it before the page
     * loads.
     */
    private JsonObject resume;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Marks the privacy guide as accepted before startInit runs; stop sets it back to false.
        SharedPrefsHelper.setPrivateGuide489(true);
        // the app's start once the privacy terms are accepted (request signing among it)
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return USER;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
        // the user wrote the basics of a resume before
        resume = new JsonObject();
        // The record holds only ids, a counter field and a resumeInfo with a username, so every
        // other section starts out absent.
        resume.addProperty("userId", USER);
        resume.addProperty("resumeId", 190);
        resume.addProperty("nextItemId", 1);
        JsonObject info = new JsonObject();
        info.addProperty("id", 190);
        info.addProperty("resumeId", 190);
        info.addProperty("username", "Li Lei");
        resume.add("resumeInfo", info);
        // Gson's JsonArray.add keeps the object itself, which is why later reads of resume see
        // what the server writes into it.
        server.store().object("recruit").getAsJsonArray("resumes").add(resume);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
        // Sticky EventBus events are delivered again to any subscriber that registers later, so
        // they are removed to keep them from reaching the next test's screens.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop gives up silently after 400 rounds without asserting. Callers check their
        // condition again afterwards, so a timeout shows up as their own assertion failing.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
    }

    private static Intent next(Application app) {
        // Drains every pending started Intent and keeps only the last one. Earlier Intents from
        // setup or from the same click are thereby skipped. Returns null when nothing was started.
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    @Test
    public void myResumeOpensTheResumeAndACertificateSavedInItsEditorShowsOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.evdanix.lorlevia.R.id.cl_tab_main_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Throws away whatever opening the fifth tab started, so the next call sees only the
        // Intent from the resume entry.
        next(app);
        main.findViewById(com.evdanix.lorlevia.R.id.tv_me_resume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = next(app);
        assertNotNull("my resume opens a link", link);
        // The target is found by resolving the Intent through the package manager rather than by
        // reading a component, since the entry opens a link.
        assertEquals(TipResumeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        TipResumeActivity tip = Robolectric.buildActivity(TipResumeActivity.class, link).setup().get();
        tip.findViewById(R.id.tv_create_resume).performClick();
        Intent toResume = shadowOf(tip).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), toResume.getComponent().getClassName());

        ResumeActivity page = Robolectric.buildActivity(ResumeActivity.class, toResume).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // The name comes from the server's seeded record and arrives asynchronously. The assert
        // after the wait gives a readable failure if it never shows.
        await(() -> "Li Lei".contentEquals(name.getText()));
        assertEquals("Li Lei", name.getText().toString());

        page.findViewById(R.id.ll_certificate).performClick();
        Intent toEditor = shadowOf(page).getNextStartedActivity();
        assertEquals(ResumeCertificateActivity.class.getName(), toEditor.getComponent().getClassName());
        ResumeCertificateActivity editor = Robolectric.buildActivity(ResumeCertificateActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.et_certificate_name)).setText("CPA");
        editor.findViewById(R.id.tv_save).performClick();
        // Waits on two conditions: the certificate has reached the server's record, and the editor
        // is finishing.
        await(() -> resume.has("resumeQualiCert") && editor.isFinishing());
        JsonArray stored = resume.getAsJsonArray("resumeQualiCert");
        assertEquals(1, stored.size());
        // The typed name is stored under the key title, the same key the second test seeds by
        // hand.
        assertEquals("CPA", stored.get(0).getAsJsonObject().get("title").getAsString());

        LinearLayout certificates = page.findViewById(R.id.ll_certificate);
        // The same page instance is checked again; its certificate row appears only after the page
        // has taken in the save.
        await(() -> certificates.findViewById(R.id.tv_certificate) != null);
        TextView row = certificates.findViewById(R.id.tv_certificate);
        assertNotNull("the saved certificate shows on the resume page", row);
        assertEquals("CPA", row.getText().toString());

        // the preview: the recruitment site's page of this user's resume, with the download button
        page.findViewById(R.id.rl_preview).performClick();
        Intent toPreview = shadowOf(page).getNextStartedActivity();
        assertEquals(ResumePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        ResumePreviewActivity preview = Robolectric.buildActivity(ResumePreviewActivity.class, toPreview).setup().get();
        // find walks the content container depth-first until it reaches a WebView, and the last
        // loaded URL must name this user.
        WebView web = (WebView) find(preview.findViewById(duia.lorlevia.duiacore.R.id.rl_content), v -> v instanceof WebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/resume?userId=" + USER));

        // its download (the title's right entry) asks the address of the user's resume and fetches the file there
        File pdf = new File(FileUtils3.getDefaultResumePdfPath());
        // Both the default PDF and the named copy are deleted first, so the length and content
        // checks below prove that this run wrote them.
        pdf.delete();
        new File(FileUtils3.getResumeFilePath("My resume 2026")).delete();
        ((View) find(preview.getWindow().getDecorView(), v -> v instanceof TextView
                && "下载".contentEquals(((TextView) v).getText())).getParent()).performClick();
        Intent toDown = shadowOf(preview).getNextStartedActivity();
        assertEquals(ResumeDownActivity.class.getName(), toDown.getComponent().getClassName());
        ResumeDownActivity down = Robolectric.buildActivity(ResumeDownActivity.class, toDown).setup().get();
        // Waits until the file ends with the PDF end-of-file marker, so the checks do not read a
        // file that is still being written.
        await(() -> pdf.length() > 0 && read(pdf).endsWith("%%EOF\n"));
        assertTrue(read(pdf), read(pdf).contains("(Resume Li Lei)"));
        // Lets work posted by the finished download run before the share buttons are pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // shared under a typed name: none typed is refused; 微信 without WeChat is refused after naming a copy;
        // QQ (on the phone) under another name gets the chooser on that name's file, holding the résumé
        EditText fileName = down.findViewById(R.id.et_name);
        // With an empty name, a share is refused with a toast, and no share Intent is checked
        // here.
        fileName.setText("");
        down.findViewById(R.id.v_share_right).performClick();
        assertEquals("请编辑您的简历名称", ShadowToast.getTextOfLatestToast());
        fileName.setText("Draft");
        down.findViewById(R.id.v_share_left).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Registers a package with the package manager's shadow, so the share that looks for it
        // finds it installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        fileName.setText("My resume 2026");
        // Gives the looper a second after the name change; the shared copy must carry the name
        // typed last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        down.findViewById(R.id.v_share_right).performClick();
        Intent chooser = shadowOf(down).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is the copy under the typed name plus .pdf, and it holds exactly the
        // bytes of the downloaded PDF.
        assertEquals("My resume 2026.pdf", new File(shared.getPath()).getName());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(shared.getPath()).toPath()));
    }

    @Test
    public void aResumeWithoutBasicInfoStillShowsItsCertificates() throws Exception {
        // the user saved a certificate but never wrote the basics
        resume.remove("resumeInfo");
        JsonObject cert = new JsonObject();
        cert.addProperty("id", 1);
        cert.addProperty("type", 6);
        cert.addProperty("title", "ACCA");
        JsonArray certs = new JsonArray();
        certs.add(cert);
        resume.add("resumeQualiCert", certs);

        // Built with no Intent, unlike the page in the first test.
        ResumeActivity page = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        LinearLayout certificates = page.findViewById(R.id.ll_certificate);
        // Also waits for the row's text, so a row that is laid out before it is bound cannot pass
        // early.
        await(() -> certificates.findViewById(R.id.tv_certificate) != null
                && "ACCA".contentEquals(((TextView) certificates.findViewById(R.id.tv_certificate)).getText()));
        TextView row = certificates.findViewById(R.id.tv_certificate);
        assertNotNull("the certificate shows on the resume page", row);
        assertEquals("ACCA", row.getText().toString());
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file reads as an empty string, so a polling condition stays
            // false instead of throwing while the download runs.
            return "";
        }
    }

    /**
     * Pre-order, depth-first search: the view itself is tested before its children, the children
     * in index order, and the first match is returned. Returns null when nothing matches.
     */
    private static View find(View view, Predicate<View> is) {
        if (is.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), is);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
