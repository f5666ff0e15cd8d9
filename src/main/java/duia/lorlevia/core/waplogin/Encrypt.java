/*
 * Encrypts a string with DES and returns Base64 text that is then URL-encoded so it can sit in a
 * query string. It also decrypts raw DES bytes with a key built the same way, through DESKeySpec
 * and SecretKeyFactory. Both methods report failure as an unchecked RuntimeException.
 */
package duia.lorlevia.core.waplogin;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Encrypt {
	
	    
	    /** 
	     * 对字符串进行DES加密，结果经Base64编码后再做URL编码
	     * @param data 要加密的字符串
	     * @param encrypKey 加密密钥
	     * @return String 
	     */  
	    public static String encryptBasedDes(String data, String encrypKey){  
	        String encryptedData = "" ;
	        try {          
	            /** 
	             * 实例化 Cipher 对象，它用于完成实际的加密操作 
	             */  
	            Cipher cipher = Cipher.getInstance("DES");  
	            SecureRandom random = new SecureRandom();
	            DESKeySpec desKeySpec;
				// DESKeySpec reads only the first 8 bytes of the UTF-8 key, so longer keys that
				// share those 8 bytes give the same cipher key. A key shorter than 8 bytes throws
				// InvalidKeyException, which the catch below wraps.
				desKeySpec = new DESKeySpec(encrypKey.getBytes("UTF-8"));
	            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
	            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);  
	            /** 
	             * 用密匙初始化 Cipher 对象, 
	             */  
	            cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
	            /** 
	             * 现在，获取数据并加密 
	             * 正式执行加密操作,注意转码，否则传输中文会出错
	             */  
	            encryptedData = Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
	            // Base64.DEFAULT wraps long output into lines and ends with a newline, and its
	            // alphabet includes '+', '/' and '='. URL-encoding turns all of these into percent
	            // escapes, so the result can be appended to a URL as it is. The plaintext bytes
	            // come from data.getBytes() in the platform default charset.
	            encryptedData = URLEncoder.encode(encryptedData, "UTF-8");
	        }catch(Exception e){
	            // Any failure here, including a null data or key, leaves as this RuntimeException
	            // with the original exception as its cause.
	            throw new RuntimeException("加密错误，错误信息：",e);  
	        }  
	        return encryptedData;  
	    } 
	    
	    /**
	     * Takes raw cipher bytes, so a value from encryptBasedDes must first be URL-decoded and
	     * then Base64-decoded. The key bytes come from key.getBytes() in the default charset, so
	     * they match the encryption key only where that charset encodes the key the same way UTF-8
	     * does.
	     */
	    public static  byte[] decrypt(byte[] data, String key) {
	    	 SecureRandom random = new SecureRandom();
	    	    try {
					DESKeySpec desKey = new DESKeySpec(key.getBytes());
					//创建一个密匙工厂，然后用它把DESKeySpec转换成
					SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
					SecretKey securekey = keyFactory.generateSecret(desKey);
					//Cipher对象实际完成解密操作
					Cipher cipher = Cipher.getInstance("DES");
					//用密匙初始化Cipher对象
					cipher.init(Cipher.DECRYPT_MODE, securekey, random);  
					//真正开始解密操作
					return cipher.doFinal(data);
				} catch (InvalidKeyException e) {
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (NoSuchPaddingException e) {
					e.printStackTrace();
				} catch (BadPaddingException e) {
					e.printStackTrace();
				} catch (InvalidKeySpecException e) {
					e.printStackTrace();
				} catch (IllegalBlockSizeException e) {
					e.printStackTrace();
				}
				
				// Reached only after one of the caught exceptions above. Its stack trace has
				// already been printed and is not attached here as the cause; unchecked exceptions
				// are not caught and pass straight to the caller.
				throw new RuntimeException("解密错误");
	    }
	}
