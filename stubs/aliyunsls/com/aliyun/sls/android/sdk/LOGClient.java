// Stand-in for the old Aliyun SLS Android SDK's LOGClient (not served). Log groups go as JSON by HTTP POST to the address in the system property sls.endpoint,
// else to doudou.server (the stand-in backend) + "sls/", at <address><project>/<logstore>; the app's own Aliyun
// endpoint is never contacted. With no address set nothing is sent and the request fails.
package com.aliyun.sls.android.sdk;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LOGClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sls-log");
        t.setDaemon(true);
        return t;
    });
    private final String project;
    private final ClientConfiguration conf;

    /**
     * The endpoint and credential provider are ignored here. The real client sends to the given
     * endpoint and signs its requests with these credentials.
     */
    public LOGClient(String endpoint, CredentialProvider credentialProvider, ClientConfiguration conf) {
        this.project = null;
        this.conf = conf != null ? conf : new ClientConfiguration();
    }

    /**
     * The endpoint and both keys are ignored here too, unlike the real client, which uses them to
     * address and sign each request.
     */
    public LOGClient(String endpoint, String accessKeyId, String accessKeySecret, String project) {
        this.project = project;
        this.conf = new ClientConfiguration();
    }

    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        EXECUTOR.execute(() -> {
            try {
                PostLogResult result = post(request.mProject, request.mLogStoreName, request.mLogGroup);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            } catch (LogException e) {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
            }
        });
    }

    /** Sends the group synchronously to the project's store named like the project. */
    public void PostLog(LogGroup logGroup, String logStoreName) throws LogException {
        post(project != null ? project : logStoreName, logStoreName, logGroup);
    }

    private PostLogResult post(String project, String logStore, LogGroup group) throws LogException {
        String base = System.getProperty("sls.endpoint");
        if (base == null || base.isEmpty()) {
            String server = System.getProperty("doudou.server");
            if (server != null && !server.isEmpty()) {
                base = (server.endsWith("/") ? server : server + "/") + "sls/";
            }
        }
        if (base == null || base.isEmpty()) {
            throw new LogException("ClientError", "no log endpoint configured", null);
        }
        try {
            URL url = new URL((base.endsWith("/") ? base : base + "/") + project + "/" + logStore);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(conf.connectionTimeout);
            conn.setReadTimeout(conf.socketTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(group.LogGroupToJsonString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            conn.disconnect();
            if (status != 200) {
                throw new LogException(String.valueOf(status), "log post answered HTTP " + status, null);
            }
            if (SLSLog.isEnabled()) {
                android.util.Log.d("SLSLog", "posted log group to " + url);
            }
            return new PostLogResult(status);
        } catch (LogException e) {
            throw e;
        } catch (Exception e) {
            throw new LogException("ClientError", String.valueOf(e.getMessage()), e);
        }
    }
}
