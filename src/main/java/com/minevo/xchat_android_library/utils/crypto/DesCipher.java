/*
 * Encrypts and decrypts strings with DES, carrying the ciphertext as Base64 text. The public
 * string methods convert text to UTF-8 bytes and hand them to encryptBytes or decryptBytes. Those
 * helpers build a SecretKey with getSecretKey, then doEncrypt or doDecrypt runs a fresh Cipher in
 * a single doFinal call. encrypt and decrypt use the same key string, so output from encrypt can
 * be passed back to decrypt. encryptWithKey takes its key from the caller. No state is kept
 * between calls.
 */
package com.minevo.xchat_android_library.utils.crypto;

import android.util.Base64;

import com.minevo.xchat_android_library.utils.StringUtils;

import java.nio.charset.Charset;
import java.security.Key;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    /**
     * This one name is used for both the key factory and Cipher.getInstance, so the cipher runs
     * with the provider's default mode and padding.
     */
    static String ALGORITHM = "DES";
    static String CHARSET_NAME = "UTF-8";

    public static SecretKey getSecretKey(String secretKeyStr) throws Exception{
        // DESKeySpec reads the first 8 bytes of the key string, encoded with the platform default
        // charset. A key shorter than 8 bytes throws InvalidKeyException.
        DESKeySpec spec = new DESKeySpec(secretKeyStr.getBytes());
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
    }

    public static String encryptSafe(String text) {
        String res = "";
        try {
            // Any exception from encrypt is printed and swallowed, and the initial empty result is
            // returned in its place.
            res = encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public static String decrypt(String text) throws Exception {
        // When StringUtils.isEmpty accepts the text, the method returns null before any Base64
        // decoding.
        if (StringUtils.isEmpty(text)) {
            return null;
        }

        // The text is Base64-decoded, decrypted with the same key string encrypt uses, and read
        // back as UTF-8. A wrong key or corrupted input makes doFinal throw to the caller.
        return new String(decryptBytes(Base64.decode(text, Base64.DEFAULT), "YOUR_DES_KEY_HERE"), CHARSET_NAME);
    }

    public static String encrypt(String text) throws Exception {
        // Whitespace is stripped from the plaintext before encryption. It is stripped again from
        // the Base64 output, because Base64.DEFAULT wraps lines and adds a trailing newline, so
        // the result is one unbroken Base64 line.
        return stripWhitespace(StringUtils.bytesToString(Base64.encode(encryptBytes(stripWhitespace(text).getBytes(CHARSET_NAME), "YOUR_DES_KEY_HERE"), Base64.DEFAULT), Charset.defaultCharset()));
    }

    public static String encryptWithKey(String text, String secretKey) throws Exception {
        // Unlike encrypt, the plaintext is encrypted as given, with spaces and newlines kept. Only
        // the Base64 output is stripped.
        return stripWhitespace(StringUtils.bytesToString(Base64.encode(encryptBytes(text.getBytes(CHARSET_NAME), secretKey), Base64.DEFAULT), Charset.defaultCharset()));
    }

    private static byte[] doDecrypt(byte[] bCipherBytes, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(bCipherBytes);
    }

    private static byte[] decryptBytes(byte[] content, String secretKey) throws Exception {
        SecretKey mSecretKey = getSecretKey(secretKey);
        return doDecrypt(content, mSecretKey, ALGORITHM);
    }

    private static byte[] doEncrypt(byte[] bPlainBytes, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(bPlainBytes);
    }

    private static byte[] encryptBytes(byte[] content, String secretKey) throws Exception {
        SecretKey mSecretKey = getSecretKey(secretKey);
        return doEncrypt(content, mSecretKey, ALGORITHM);
    }

    public static String stripWhitespace(String string) {
        if (string == null) {
            // Null becomes an empty string, so encrypt(null) encrypts empty text instead of
            // failing.
            return "";
        }

        // The first alternative, \s*, already removes every run of whitespace, including tabs, CR
        // and LF. For example, "a b\nc" becomes "abc".
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        Matcher matcher = pattern.matcher(string);
        String replaceStr = matcher.replaceAll("");

        return replaceStr;
    }
}
