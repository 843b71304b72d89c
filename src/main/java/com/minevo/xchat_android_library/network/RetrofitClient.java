/*
 * Builds one configured OkHttpClient and a Retrofit instance on top of it, entirely inside the
 * constructor. RetrofitClientBuilder collects the context, base URL, interceptors, certificates
 * and debug flag, and its build() runs that constructor; the result is then read with
 * getRetrofitClient(). Timeouts, cache and hostname verifier fall back to defaults when not given.
 * Responses are parsed with Gson, and calls are adapted to RxJava 3 types.
 */
package com.minevo.xchat_android_library.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minevo.xchat_android_library.rxnet.ssl.SslHelper;
import com.minevo.xchat_android_library.rxnet.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    private Retrofit retrofit;
    private NetworkCache cacheHolder;
    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient okHttpClient;

    /**
     * Non-positive timeouts pick defaults: a connectTimeout of 0 becomes 60,000 ms and a
     * writeTimeout of 0 becomes 30,000 ms. A null cache falls back to the NetworkCache one, but
     * the NetworkCache is created even when a cache is passed in.
     */
    RetrofitClient(
            Context context,
            String baseUrl,
            Cache cache,
            int connectTimeout,
            int readTimeout,
            int writeTimeout,
            List<Interceptor> interceptors,
            SslHelper.SslSettings certificates,
            HostnameVerifier verifier) {
        cacheHolder = new NetworkCache(context);
        clientBuilder = new OkHttpClient.Builder();

        if (interceptors != null) {
            // Caller interceptors are added in list order and ahead of the logging interceptor, so
            // the log shows requests after the caller's interceptors have changed them.
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }

        clientBuilder.connectTimeout(connectTimeout > 0 ? connectTimeout : 60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout > 0 ? readTimeout : 60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout > 0 ? writeTimeout : 30 * 1000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(cacheHolder.getBusHelper())
                .cache(cache != null ? cache : cacheHolder.getCache())
                .connectionPool(new ConnectionPool(10, 2, TimeUnit.SECONDS));
        //配置日志打印
        if (LogUtil.enabled) {
            // LogUtil.enabled is read here, so setDebug must be called before build() to take
            // effect; the BODY level logs headers and full bodies.
            final HttpLoggingInterceptor httpLoggingInterceptor =
                    new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            LogUtil.debug("OKHttp-------%s", message);
                        }
                    });
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(httpLoggingInterceptor);
        }

        //release版本关闭代理抓包
        final String buildType = "release";
        // buildType is the literal release, so this branch runs and every URI maps to a direct
        // connection, ignoring any system proxy.
        if (Objects.equals(buildType, "release")) {
            clientBuilder.proxySelector(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {


                }
            });
        }

        //本地证书
        if (certificates != null) {
            // Replaces the platform socket factory and trust manager with the ones from SslHelper.
            clientBuilder.sslSocketFactory(certificates.socketFactory, certificates.trustManager);
        }

        //自定义主机名校验
        if (verifier != null) {
            clientBuilder.hostnameVerifier(verifier);
        }

        //OKHttpClient
        okHttpClient = clientBuilder.build();

        //配置Json转化器
        final Gson gson =
                new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .disableHtmlEscaping()
                        .create();
        //Retrofit
        retrofit =
                new Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .baseUrl(baseUrl)
                        .validateEagerly(false)
                        .build();
    }

    /**
     * Returns the Retrofit built in the constructor. validateEagerly(false) means service
     * interfaces are checked only when their methods are first called. baseUrl must be non-null
     * and end in a slash, or Retrofit throws during construction.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Only the context, base URL, interceptors, certificates and debug flag have setters here, so
     * the timeouts, cache and verifier passed on stay at 0 or null and the constructor defaults
     * apply.
     */
    public static final class RetrofitClientBuilder {
        private Context context;
        private String baseUrl;
        private RetrofitClient retrofitClient;
        private Cache cache;
        private List<Interceptor> interceptors;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private SslHelper.SslSettings certificates;
        private HostnameVerifier verifier;

        public RetrofitClientBuilder addInterceptor(Interceptor interceptor) {
            // The list is created on the first call and later calls append to it, so interceptors
            // run in the order they were added.
            this.interceptors = this.interceptors == null ? new ArrayList<>() : this.interceptors;
            this.interceptors.add(interceptor);
            return this;
        }

        public void build() {
            // Stores the client instead of returning it, so getRetrofitClient() returns null until
            // this runs. Each call builds a fresh client with its own NetworkCache.
            this.retrofitClient = new RetrofitClient(context, baseUrl, cache, connectTimeout, readTimeout, writeTimeout, interceptors, certificates, verifier);
        }

        public RetrofitClientBuilder setCertificates(InputStream... certIs) {
            // Each call replaces earlier certificates, and they reach a client only when build()
            // runs.
            certificates = SslHelper.createSslConfig(null, null, certIs);
            return this;
        }

        public RetrofitClientBuilder setDebug(boolean isDebug) {
            // Writes the static LogUtil.enabled flag, so the setting affects every LogUtil user,
            // not just this builder.
            LogUtil.enabled = isDebug;
            return this;
        }

        public RetrofitClientBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RetrofitClient getRetrofitClient() {
            return retrofitClient;
        }

        public RetrofitClientBuilder setContext(Context context) {
            // Required, because the constructor passes it to NetworkCache to find the disk cache
            // directory.
            this.context = context;
            return this;
        }
    }

}
