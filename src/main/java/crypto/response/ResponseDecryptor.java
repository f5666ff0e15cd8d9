/*
 * Decrypts a JSON response in two steps: the "aesKey" field is first decrypted with
 * CryptoConfig.DECRYPT_KEY, then its first 16 characters and the rest are passed with the "data"
 * field to AesCipher.decrypt. Any failure is appended to ErrorStore's error list and logged, and
 * the method returns null.
 */
package crypto.response;

import cipher.AesCipher;
import config.LogConfig;
import constants.CryptoConfig;
import logging.ErrorStore;
import logging.Logger;
import app.crypto.AesUtil;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class ResponseDecryptor {

    public static final String TAG;
    public static Boolean DEBUG;

    static {
        new TreeMap<>();
        TAG = ResponseDecryptor.class.getSimpleName();
        DEBUG = LogConfig.isDebug;
    }

    public static String decrypt(String html) {
        try {
            JSONObject jsonObject = new JSONObject(html);
            String afrasmg = jsonObject.optString("aesKey");
            afrasmg = AesUtil.decrypt(afrasmg, CryptoConfig.DECRYPT_KEY);
            String afrasdata = jsonObject.optString("data");
            // If the decrypted key is shorter than 16 characters, substring throws, and the catch
            // below turns that into a null result.
            return AesCipher.decrypt(afrasdata, afrasmg.substring(0, 16), afrasmg.substring(16));
        } catch (Throwable e) {
            String errorString = e.toString();
            // Errors while recording are swallowed here so that the log call below still runs.
            try {
                List<String> errors = ErrorStore.instance.report.errors;
                errors.add(errorString);
                ErrorStore.instance.report.errors = errors;
            } catch (Throwable ignored) {
            }
            Logger.log(TAG, "SDK解密异常：" + e.toString(), DEBUG);
        }
        return null;
    }
}
