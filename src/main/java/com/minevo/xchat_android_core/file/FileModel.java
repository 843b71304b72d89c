/*
 * Uploads a local file to a Qiniu storage bucket through the Qiniu UploadManager and returns the
 * file's public URL as an RxJava Single. Each upload builds its own upload token on the device: a
 * JSON put policy holding a one-hour deadline and the bucket scope is URL-safe Base64 encoded,
 * signed with HMAC-SHA1 under the secret key, and joined with the access key. Callers reach the
 * one shared instance through get(), which a holder class creates lazily.
 */
package com.minevo.xchat_android_core.file;

import config.image.cdn.CdnConfig;

import android.text.TextUtils;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.exception.ErrorThrowable;
import app.common.util.FileUtils;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 文件上传（七牛）
 */
public class FileModel extends BaseModel implements IFileModel {

    public final static String accessKey = "YOUR_QINIU_ACCESS_KEY";
    public final static String secretKey = "YOUR_QINIU_SECRET_KEY";
    /**
     * Prefix of the URL returned on success; the stored key and then picprocessing are appended to
     * it.
     */
    public final static String accessUrl = CdnConfig.HOST;
    public final static String picprocessing = "?imageslim";
    public final static String BUCKET = "doudou_img";
    /**
     * One UploadManager, held by the singleton, is reused by every upload.
     */
    private UploadManager uploadManager = new UploadManager();


    /**
     * hmac-sha1加密算法
     *
     * @param baseString 被加密的字符串
     * @param secretKey  秘钥
     * @return byte[] b
     */
    public static byte[] HmacSHA1Encrypt(String baseString, String secretKey) throws Exception {
        // Key and message are both taken as UTF-8 bytes, and the raw 20-byte digest is returned
        // for the caller to Base64-encode.
        byte[] keyBytes = secretKey.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8));
        return rawHmac;
    }

    @Override
    public Single<String> uploadFile(final String filePath) {
        // Passes a null save key, so the stored key falls back to the file's name.
        return uploadFile(filePath, null);
    }

    @Override
    public Single<String> uploadFile(final String filePath, final String saveKey) {
        // An empty path or a missing file skips Single.create and falls through to the error
        // Single below, so nothing is uploaded.
        if (!TextUtils.isEmpty(filePath)) {
            final File uploadfile = new File(filePath);
            if (uploadfile.exists()) {
                return Single.create(emitter -> {

                    try {
                        // 上传策略：一小时后过期
                        JSONObject putPolicy = new JSONObject();
                        // The deadline is in Unix seconds: for a clock of 1,700,000,000,000 ms it
                        // becomes 1,700,000,000 + 3600 = 1,700,003,600.
                        putPolicy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
                        putPolicy.put("scope", BUCKET);

                        // The token has the form accessKey:sign:encodedPolicy, and sign is the
                        // HMAC of the encoded policy, not of the raw JSON.
                        String encodedPutPolicy = UrlSafeBase64.encodeToString(putPolicy.toString().getBytes());
                        String sign = UrlSafeBase64.encodeToString(HmacSHA1Encrypt(encodedPutPolicy, secretKey));
                        String uploadToken = accessKey + ":" + sign + ":" + encodedPutPolicy;
                        // A non-empty saveKey wins; otherwise the name from FileUtils is the
                        // stored key, so files with the same name get the same key.
                        String key = !TextUtils.isEmpty(saveKey) ? saveKey : FileUtils.getFileName(filePath);
                        uploadManager.put(uploadfile, key, uploadToken,
                                (uploadedKey, info, response) -> {
                                    // This callback runs when the upload finishes. On success the
                                    // URL is built from the key in the response JSON, not from the
                                    // requested key.
                                    if (info.isOK()) {
                                        try {
                                            String responseKey = response.getString("key");
                                            emitter.onSuccess(accessUrl + responseKey + picprocessing);
                                        } catch (Exception e) {
                                            emitter.onError(e);
                                        }
                                    } else {
                                        // On failure, the info's error text becomes the message of
                                        // the emitted error.
                                        emitter.onError(new Throwable(info.error));
                                    }
                                }, null);
                    } catch (Exception e) {
                        // Errors while building the token, such as from HMAC setup, end the Single
                        // with that exception instead of escaping the emitter.
                        emitter.onError(e);
                    }
                });
            }
        }
        return Single.error(new ErrorThrowable(filePath + " 为空或者该文件不存在!"));
    }

    @Override
    public Single<String> downloadFile(String url) {
        return null;
    }


    public static FileModel get() {
        return FileModel.Helper.INSTANCE;
    }

    private FileModel() {
    }

    private static final class Helper {
        public static FileModel INSTANCE = new FileModel();
    }

}
