/*
 * Builds an SSLSocketFactory and a matching X509TrustManager for HTTPS from an optional BKS client
 * key store and optional X.509 certificate streams. createSslConfig gets key managers and trust
 * managers from the two private loaders, which log failures and return null instead of throwing.
 * When custom certificates load, a server chain is checked against the system default store first
 * and against those certificates second; otherwise only the system default store is used.
 * Algorithm and key store failures while setting up the context are rethrown as AssertionError,
 * and the result is returned in a SslSettings holder.
 */
package com.minevo.xchat_android_library.rxnet.ssl;

import app.common.util.FileUtils;
import com.minevo.xchat_android_library.rxnet.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Https相关配置
 */
public class SslHelper {

    /**
     * 从证书管理器中获取X509信任证书管理器.
     *
     * @param trustManagers 证书管理器列表.
     */
    private static X509TrustManager getX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null when the array holds none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }

        return null;
    }

    /**
     * 根据配置生成相关证书配置.
     *
     * @param in  证书文件输入流.
     * @param pwd 证书文件对应的密码.
     * @param ins X509证书输入流列表.
     */
    public static SslSettings createSslConfig(InputStream in, String pwd, InputStream[] ins) {
        SslSettings info = new SslSettings();
        KeyManager[] keyManagers;
        TrustManager[] trustManagers;
        TrustManager[] wrappedProxyTrustManagers;
        X509TrustManager x509TrustManager;
        try {
            SSLContext sslContext = null;
            keyManagers = loadKeyManagers(in, pwd);
            trustManagers = loadTrustManagers(ins);

            // trustManagers is null when no certificate streams were given or when any of them
            // failed to load, so one bad certificate drops to the default-only branch rather than
            // failing the call.
            if (trustManagers != null) {
                sslContext = SSLContext.getInstance("TLS");
                x509TrustManager = getX509TrustManager(trustManagers);
                // The custom X509 manager becomes the fallback, so a chain the system store
                // accepts passes without the custom certificates being consulted.
                wrappedProxyTrustManagers = new TrustManager[]{new DefaultFallbackTrustManager(x509TrustManager)};
            } else {
                // 未提供证书时使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted CA set.
                trustManagerFactory.init((KeyStore) null);
                sslContext = SSLContext.getInstance("TLS");
                wrappedProxyTrustManagers = new TrustManager[]{getX509TrustManager(trustManagerFactory.getTrustManagers())};
            }
            // keyManagers may be null when there is no client key store or it failed to load; a
            // null key manager array and a null SecureRandom let SSLContext.init use the installed
            // providers' defaults.
            sslContext.init(keyManagers, wrappedProxyTrustManagers, (SecureRandom) null);
            info.socketFactory = sslContext.getSocketFactory();
            // Each branch builds a one-element array, so index 0 is the wrapper or the system
            // manager that the socket factory was initialised with.
            info.trustManager = (X509TrustManager) wrappedProxyTrustManagers[0];
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            // Failures here reach the caller as AssertionError, unlike the loaders, which only log
            // theirs.
            throw new AssertionError(noSuchAlgorithmException);
        } catch (KeyManagementException keyManagementException) {
            throw new AssertionError(keyManagementException);
        } catch (KeyStoreException keyStoreException) {
            throw new AssertionError(keyStoreException);
        }

        return info;
    }

    /**
     * 加载证书管理器.
     *
     * @param in  证书文件输入流.
     * @param pwd 证书文件对应的密码.
     */
    private static KeyManager[] loadKeyManagers(InputStream in, String pwd) {
        KeyManager[] kmfs = null;

        // Both the stream and the password are required; if either is null no key managers are
        // built and null is returned.
        if (in != null && pwd != null) {
            try {
                // The store is read as BKS, and the same password unlocks both the store and the
                // keys inside it.
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(in, pwd.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, pwd.toCharArray());
                kmfs = kmf.getKeyManagers();
            } catch (KeyStoreException keyStoreException) {
                LogUtil.error(keyStoreException.getMessage());
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                LogUtil.error(noSuchAlgorithmException.getMessage());
            } catch (UnrecoverableKeyException unrecoverableKeyException) {
                LogUtil.error(unrecoverableKeyException.getMessage());
            } catch (CertificateException certificateException) {
                LogUtil.error(certificateException.getMessage());
            } catch (IOException ioException) {
                LogUtil.error(ioException.getMessage());
            } catch (Exception exception) {
                // Any failure is only logged and the method returns null, so a wrong password or a
                // corrupt file does not stop createSslConfig.
                LogUtil.error(exception.getMessage());
            }
        }

        return kmfs;
    }

    /**
     * 加载X509证书管理器.
     *
     * @param ins X509证书输入流列表.
     */
    private static TrustManager[] loadTrustManagers(InputStream... ins) {
        TrustManager[] tms = null;

        // A null or empty array returns null, which sends createSslConfig to the system-default
        // branch.
        if (ins != null && ins.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty in-memory key store that holds only
                // the supplied certificates.
                keyStore.load((InputStream) null, null);
                int index = 0;
                InputStream[] streams = ins;
                int length = ins.length;

                for (int i = 0; i < length; ++i) {
                    InputStream is = streams[i];
                    // Each certificate's alias is its position, so three streams become entries
                    // "0", "1" and "2".
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(is));
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ioException) {
                            LogUtil.error(ioException.getMessage());
                        }
                    }
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                tms = trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                LogUtil.error(noSuchAlgorithmException.getMessage());
            } catch (CertificateException certificateException) {
                LogUtil.error(certificateException.getMessage());
            } catch (KeyStoreException keyStoreException) {
                LogUtil.error(keyStoreException.getMessage());
            } catch (Exception exception) {
                LogUtil.error(exception.getMessage());
            } finally {
                // Every supplied stream is closed quietly here, including streams left unread when
                // the loop stopped on an exception.
                for (InputStream stream : ins) {
                    FileUtils.closeQuietly(stream);
                }
            }
        }

        return tms;
    }

    /**
     * ssl配置.
     */
    public static class SslSettings {
        /**
         * Socket工厂.
         */
        public SSLSocketFactory socketFactory;

        /**
         * 证书管理器.
         */
        public X509TrustManager trustManager;
    }

    /**
     * 先使用系统默认证书校验服务端，失败时再使用自定义证书校验.
     */
    private static class DefaultFallbackTrustManager implements X509TrustManager {
        /**
         * System trust manager, taken from the default factory at construction and always
         * consulted first.
         */
        private X509TrustManager defaultTrustManager;
        private X509TrustManager fallbackTrustManager;

        public DefaultFallbackTrustManager(X509TrustManager fallbackTrustManager)
            throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = getX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
            try {
                // Only a CertificateException from the system check leads to the fallback; if the
                // fallback also rejects the chain, its exception propagates and the handshake
                // fails.
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
