/*
 * Builds the user parameter string and undoes each encoding step in turn (URL decoding, Base64,
 * then DES decryption with the given key string) to check the JSON fields it carries.
 */
package com.evdanix.library.duia_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The auto-login link carries the user as DES-encrypted JSON: it must decrypt to what was given. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamUtilsTest {

    @Test
    public void userParamsDecryptToTheUserAndDefaults() throws Exception {
        // Checked below: 42 as uid, "pw" as psw, 3 as skuId, "dev-1" as deviceId; the 7 is not
        // checked.
        String params = RequestParamUtils.buildUserParamsWithSku(42, "pw", 7, 3, "dev-1");
        assertTrue(params.startsWith("user="));
        // substring(5) drops the "user=" prefix.
        byte[] sealed = Base64.decode(URLDecoder.decode(params.substring(5), "UTF-8"), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes("UTF-8"))));
        JSONObject user = new JSONObject(new String(cipher.doFinal(sealed), "UTF-8"));
        assertEquals(42, user.getInt("uid"));
        assertEquals("pw", user.getString("psw"));
        assertEquals(3, user.getInt("skuId"));
        assertEquals("dev-1", user.getString("deviceId"));
        // comId and classId come out as -1 although no value was passed for either.
        assertEquals(-1, user.getInt("comId"));
        assertEquals(-1, user.getInt("classId"));
    }
}
