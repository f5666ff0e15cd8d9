/*
 * Persists class-list text in a private preference file as DES-CBC ciphertext encoded in Base64,
 * under one base key plus a caller-chosen suffix. Writes are encrypted on the io scheduler and
 * reads decrypt synchronously; both sides build the cipher with the same transformation, fixed IV
 * and key from a string resource, so text saved by one must be read back with identical settings.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.tool_core.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.security.Key;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CourseListCache {

    private static final String KEY_CLASS_LIST = "des_class_list";
    private static final String SP_NAME = "des_lg";
    public static final String SUFFIX_WORK = "_work";
    public static final String SUFFIX_PAST = "_past";


    /**
     * Clears the base key and the two known suffixes synchronously; entries saved under any other
     * suffix stay.
     */
    public static void resetClassLists(Context context){
        PreferenceUtils.saveStringInFileSync(context, SP_NAME, KEY_CLASS_LIST, "");
        PreferenceUtils.saveStringInFileSync(context,SP_NAME,KEY_CLASS_LIST+SUFFIX_WORK,"");
        PreferenceUtils.saveStringInFileSync(context,SP_NAME,KEY_CLASS_LIST+SUFFIX_PAST,"");
    }

    /**
     * Returns null when nothing is stored for the key or when any step fails, for example a wrong
     * key giving a padding error, so callers cannot tell the two cases apart.
     */
    public static @Nullable String getClassList(Context context,String suffix) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, getDesKey(context), iv);
            String encryptedText = PreferenceUtils.getStringInFile(context, SP_NAME, KEY_CLASS_LIST+suffix, null);
            if (CommonUtils2.isNotBlank(encryptedText)) {
                byte[] bytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
                return new String(bytes);
            }
        } catch (Exception e) {
            // fail
        }
        return null;
    }

    private static Key getDesKey(Context context) throws Exception {
        // DESKeySpec takes the first 8 bytes of the resource text and throws if there are fewer,
        // which both callers turn into a failed read or save.
        DESKeySpec desKeySpec = new DESKeySpec(context.getString(R.string.tc_des_course_list).getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(desKeySpec);
    }

    /**
     * des encrypt and save to file
     * true, encrypt and save success,
     * and false, encrypt or save fail
     *
     * @return success or fail
     */
    private static boolean encryptAndSave(Context context, String rawText,String suffix) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, getDesKey(context), iv);
            // Encoding uses the platform default charset, matching the new String(bytes) decode on
            // the read side.
            String encryptedText = Base64.encodeToString(cipher.doFinal(rawText.getBytes()), Base64.DEFAULT);
            PreferenceUtils.saveStringInFileSync(context, SP_NAME, KEY_CLASS_LIST+suffix, encryptedText);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * class list is saved as des ciphertext in the file
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void saveClassListAsync(final Context context, final String rawText,final String suffix) {
        // The boolean from encryptAndSave is discarded, so the caller gets no signal of success or
        // failure.
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return encryptAndSave(context ,rawText,suffix);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

}
