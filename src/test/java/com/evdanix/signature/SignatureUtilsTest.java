/*
 * Checks SignatureUtils' request signing by sending requests through an OkHttp client.
 * RequestInspector runs first, and a last interceptor captures the rewritten request and answers
 * 200 without using the network. Expected values are built by hand: the original parameters, then
 * appType, signtoken, appVersion and platform appended in that order, then a signature. The
 * signature is the MD5 of all the parameters sorted by key, followed by the sign key. setUp
 * initialises signing with appType 3 and token tok before each test.
 */
package com.evdanix.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Request signing: the parameters, completed with appType, token, version and platform, are
 * sorted by key and their MD5 with the sign key is appended as "signature".
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {
    /**
     * Must equal the key SignatureUtils signs with, or every expected signature differs.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private String version;
    private Request sent;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SignatureUtils.init(context, 3, "tok"));
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The expected strings assume that appVersion becomes 1.0.0 when the package has no
        // version name or an empty one.
        version = pi.versionName == null || pi.versionName.isEmpty() ? "1.0.0" : pi.versionName;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as positive, and %032x pads it to 32 lowercase
        // hex digits. A digest whose first byte is 0x0a therefore still begins with 0a.
        return String.format("%032x", new BigInteger(1, d));
    }

    private Request send(Request request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInspector())
                .addInterceptor(chain -> {
                    // Records what RequestInspector passed on and returns a canned empty 200
                    // response.
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build();
                })
                .build();
        // close releases the empty response body once the call returns.
        client.newCall(request).execute().close();
        return sent;
    }

    @Test
    public void getParametersAreCompletedSortedAndSigned() throws Exception {
        Request signed = send(new Request.Builder().url("http://api.learnsite.example/x?b=2&a=1").build());
        // The query keeps the sent order (b before a) with the defaults after it. Only the signed
        // string is sorted: a, appType, appVersion, b, platform, signtoken.
        String expectedParams = "b=2&a=1&appType=3&signtoken=tok&appVersion=" + version + "&platform=1";
        String sorted = "a=1&appType=3&appVersion=" + version + "&b=2&platform=1&signtoken=tok";
        assertEquals("http://api.learnsite.example/x?" + expectedParams + "&signature=" + md5(sorted + SIGN_KEY),
                signed.url().toString());
    }

    @Test
    public void formBodyIsSignedInPlace() throws Exception {
        Request signed = send(new Request.Builder().url("http://api.learnsite.example/y")
                .post(new FormBody.Builder().add("userId", "7").build()).build());
        Buffer body = new Buffer();
        signed.body().writeTo(body);
        // userId sorts last, after signtoken, since u follows s. The body itself keeps userId
        // first.
        String sorted = "appType=3&appVersion=" + version + "&platform=1&signtoken=tok&userId=7";
        assertEquals("userId=7&appType=3&signtoken=tok&appVersion=" + version + "&platform=1&signature="
                + md5(sorted + SIGN_KEY), body.readUtf8());
    }

    @Test
    public void alreadySignedParametersAreLeftAlone() throws Exception {
        String s = "a=1&appType=3&signtoken=tok&appVersion=" + version + "&platform=1&signature=abc";
        // A string that already holds a signature comes back unchanged, even when the signature
        // value is not a real MD5.
        assertEquals(s, SignatureUtils.getSignature(s));
    }

    @Test
    public void emptyParametersGetTheDefaults() throws Exception {
        String sorted = "appType=3&appVersion=" + version + "&platform=1&signtoken=tok";
        // An empty input gets only the four defaults and a signature, with no leading ampersand.
        assertEquals("appType=3&signtoken=tok&appVersion=" + version + "&platform=1&signature=" + md5(sorted + SIGN_KEY),
                SignatureUtils.getSignature(""));
    }
}
