/*
 * Decrypts DES/CBC data with PKCS5 padding, using a key passed as Base64 text, and offers the
 * Base64 helpers and a step that turns a raw key string into that Base64 form. The text that
 * deriveKeyBase64 returns is the form decrypt takes as its key argument.
 */
package app.common.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public abstract class DesCipher {

    /**
     * The key string is used twice: decoded from Base64 it gives the DES key, and its own
     * characters, not the decoded bytes, give the IV.
     */
    public static byte[] decrypt(byte[] encrypedData, String key) throws Exception {
        Key deskey = DesCipher.toKey(DesCipher.base64Decode(key));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The IV is the first eight bytes of the key string in the default charset; a shorter
        // string leaves the remaining bytes zero.
        byte[] ivBytes = new byte[8];
        for (int i = 0; i < ivBytes.length; i++) {
            if (i < key.getBytes().length) {
                ivBytes[i] = key.getBytes()[i];
            } else {
                break;
            }
        }
        cipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(ivBytes));
        return cipher.doFinal(encrypedData);
    }

    public static byte[] base64Decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }

    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String deriveKeyBase64(String strKey) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        DESKeySpec desKeySpec = new DESKeySpec(strKey.getBytes());
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        byte[] codeFormat = key.getEncoded();
        String result = base64Encode(codeFormat);
        return result;
    }

    private static Key toKey(byte[] key) throws Exception {
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        return secretKey;
    }
}
