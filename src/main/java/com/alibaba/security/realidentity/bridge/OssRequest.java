/*
 * Builds the request URL for an object-storage call from the endpoint URI, bucket, object key and
 * query parameters held in this object's fields. buildCanonicalUrl needs endpoint set beforehand
 * and may add a Host header to the inherited header map, so calling it changes the request as well
 * as returning the URL.
 */
package com.alibaba.security.realidentity.bridge;

import android.text.TextUtils;

import com.alibaba.security.realidentity.oss.common.HttpMethod;
import com.alibaba.security.realidentity.oss.common.utils.OSSUtils;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OssRequest extends BaseRequest {
    public String bucket;
    public String objectKey;
    public Map<String, String> params;

    public HttpMethod method;
    public boolean checkCrc = true;

    public boolean useCname;
    boolean enableHttpDns = false;
    boolean enableDebug = false;

    public Marker credentials;
    public byte[] content;

    public String contentType;

    URI endpoint;

    /**
     * A LinkedHashMap keeps query parameters in insertion order when paramToQueryString turns them
     * into the query string.
     */
    public OssRequest() {
        this.params = new LinkedHashMap<String, String>();
    }

    public final String buildCanonicalUrl() throws Exception {

        OSSUtils.assertTrue(this.endpoint != null, "Endpoint haven't been set!");
        String schemeHeader = endpoint.getScheme();
        String originHost = endpoint.getHost();
        // URI.getPort gives -1 when the endpoint has no explicit port; originPort then stays null
        // and is only logged.
        int port = endpoint.getPort();
        String originPort = null;
        if (port != -1) {
            originPort = String.valueOf(port);
        }

        if (TextUtils.isEmpty(originHost)) {
            String endpointURL = endpoint.toString();
            OssLogger.debug("endpoint url : " + endpointURL);
            originHost = endpointURL.substring((schemeHeader + "://").length(), endpointURL.length());
        }

        OssLogger.debug(" scheme : " + schemeHeader);
        OssLogger.debug(" originHost : " + originHost);
        OssLogger.debug(" port : " + originPort);

        String url;

        if (!TextUtils.isEmpty(bucket)) {
            // For a recognised origin host the bucket becomes a subdomain, e.g. bucket "b" and
            // host "h" give "b.h"; the Host header gets that name before any HTTP DNS IP replaces
            // it in the URL, so the header still names the bucket host.
            if (OSSUtils.isOssOriginHost(originHost)) {
                url = bucket + "." + originHost;

                String ip = null;
                if (this.enableHttpDns) {
                    HttpDnsResolver httpDns = HttpDnsResolver.getInstance();
                    ip = httpDns.resolve(url);
                } else {
                    OssLogger.debug("[buildCannonicalURL], disable httpdns");
                }

                super.addHeader("Host", url);

                if (!TextUtils.isEmpty(ip)) {
                    url = schemeHeader + "://" + ip;
                } else {
                    url = schemeHeader + "://" + url;
                }
            } else if (OSSUtils.isValidateIP(originHost)) {
                url = endpoint.toString() + "/" + bucket;
            } else {
                url = endpoint.toString();
            }
        } else {
            url = endpoint.toString();
        }

        // The object key is URL-encoded as UTF-8 and added as one path segment after the host or
        // bucket part.
        if (!TextUtils.isEmpty(this.objectKey)) {
            url = url + "/" + UrlEncoder.encode(this.objectKey, "utf-8");
        }

        String paramString = OSSUtils.paramToQueryString(this.params, "utf-8");

        StringBuilder builder = new StringBuilder();

        builder.append("request---------------------" + "\n");
        builder.append("request url=" + url + "\n");
        builder.append("request params=" + paramString + "\n");
        for (String key : super.getHeaders().keySet()) {
            builder.append("requestHeader [" + key + "]: ");
            builder.append(super.getHeaders().get(key) + "\n");
        }
        OssLogger.debug(builder.toString());

        // "?" is appended only when the encoded parameter string is non-empty.
        if (OSSUtils.isEmptyString(paramString)) {
            return url;
        } else {
            return url + "?" + paramString;
        }
    }
}
