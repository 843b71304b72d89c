/*
 * Computes MD5 digests of files, strings and byte arrays and returns each as lowercase hex text:
 * 32 characters for the 16-byte digest. Each public method returns null for null input. Otherwise
 * it feeds the data into a new MessageDigest and formats the result through toHex. If the MD5
 * algorithm is unavailable, the exception is printed and the method returns null instead of
 * throwing.
 */
package com.minevo.xchat_android_library.utils.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static String toHex(byte[] data) {
        if(data==null){
            return null;
        }
        return toHex(data, 0, data.length);
    }

    private static String toHex(byte[] data, int start, int len) {
        // A null array or a negative start or length gives null instead of a string.
        if (data==null || start < 0 || len < 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = start, bound = start + len; i < bound; i++) {
            // Masking with 0xFF maps the signed byte into 0..255, so negative bytes don't produce
            // sign-extended text. One-digit values get a leading zero, so 0x0A becomes "0a" and
            // 0xF3 becomes "f3".
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }
    
    /**
     * 文件做md5
     */
    public static String fileMd5(File mFile) throws IOException{
        // A null or nonexistent file yields null without opening anything.
        if(mFile == null || !mFile.exists()){
            return null;
        }

        FileInputStream in = new FileInputStream(mFile);
        try {
            FileChannel ch = in.getChannel();
            // The whole file, from offset 0 for mFile.length() bytes, is mapped read-only and
            // digested in one update call. The finally block closes the stream even when mapping
            // or hashing throws.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, mFile.length());

            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(byteBuffer);
                return toHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } finally {
            in.close();
        }

        // Reached only after NoSuchAlgorithmException has been caught above.
        return null;
    }

    /**
     * 字符串做md5
     */
    public static String stringMd5(String text){
        if(text==null){
            return null;
        }
        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        return bytesMd5(text.getBytes());
    }

    /**
     * byte数组做md5
     */
    public static String bytesMd5(byte[] data){
        if(data==null){
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
