/*
 * Offers a key-value cache whose disk work runs on a background ThreadHandler and whose read
 * results come back on the main thread. putWithExpire wraps the value in a packet whose header
 * holds the lifetime and creation time, turns it into JSON on the caller's thread, and posts the
 * write to the executor. A read adds a PendingRequest to the per-key queue in queues, then posts a
 * task that loads and parses the packet once and gives that one result to every request queued for
 * the key. The handler then calls each request's callbacks.
 */
package com.minevo.xchat_android_library.utils.cache;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minevo.xchat_android_library.utils.StringUtils;
import com.minevo.xchat_android_library.utils.json.JsonUtils;
import com.minevo.xchat_android_library.utils.log.LogUtils;
import com.minevo.xchat_android_library.utils.thread.ThreadHandler;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("HandlerLeak")
public class CacheClient {
    /**
     * Default lifetime in milliseconds used by put; the one-argument constructor sets 3600000,
     * which is one hour.
     */
    private long expireTime;
    private String cacheName;
    private CacheStorage diskCache;
    private ThreadHandler executor =  new ThreadHandler("CacheClient");
    /**
     * One queue of waiting read requests per key. A key's queue is created on its first read and
     * is not removed here, so later reads reuse it.
     */
    private Map<String, BlockingQueue<PendingRequest>> queues =  new ConcurrentHashMap<>();
    // Delivers finished lookups to their callbacks on the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PendingRequest pendingRequest = (PendingRequest) msg.obj;

            // Both callbacks run for every request. After a successful read the error callback
            // gets a null error. After a failed read the result callback gets the content's
            // initial value. Each call is wrapped, so an exception from one callback is logged and
            // does not stop the other.
            if (pendingRequest.getResultCallback() != null) {
                try {
                    pendingRequest.getResultCallback().onResult(pendingRequest.getData());
                } catch (Exception e) {
                    LogUtils.logException(this, e);
                }
            }

            if (pendingRequest.getErrorCallback() != null) {
                try {
                    pendingRequest.getErrorCallback().onError(pendingRequest.getError());
                } catch (Exception e) {
                    LogUtils.logException(this, e);
                }
            }
        }
    };

    /**
     * Metadata stored with each value: expired is a lifetime in milliseconds and createTime a
     * System.currentTimeMillis stamp, which DiskLruCache.readFile compares to drop stale files.
     */
    public class CacheHeader implements Serializable {
        private String key;
        private long createTime;
        private long expired;

        public CacheHeader(String key, long expired, long createTime) {
            this.key = key;
            this.expired = expired;
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpired() {
            return expired;
        }

        public String getKey() {
            return key;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * The unit written to storage as JSON; reads parse this shape back and hand only its content
     * to callers.
     */
    public class CachePacket implements Serializable {
        private Object content;
        private CacheHeader header;

        public CachePacket(CacheHeader cacheHeader, Object content) {
            this.header = cacheHeader;
            this.content = content;
        }

        public Object getContent() {
            return this.content;
        }

        public CacheHeader getHeader() {
            return this.header;
        }

        public void setContents(Object content) {
            this.content = content;
        }

        public void setHeader(CacheHeader header) {
            this.header = header;
        }
    }

    /**
     * Holds one caller's callbacks while its read is queued, then carries the shared data and
     * error to the main-thread handler.
     */
    public class PendingRequest {
        private CacheException error;
        private ErrorCallback errorCallback;
        private Object data;
        private ResultCallback resultCallback;


        public Object getData() {
            return this.data;
        }

        public CacheException getError() {
            return this.error;
        }

        public ErrorCallback getErrorCallback() {
            return this.errorCallback;
        }

        public ResultCallback getResultCallback() {
            return this.resultCallback;
        }

        public void setError(CacheException error) {
            this.error = error;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setErrorCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        public void setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }
    }

    protected CacheClient(String cacheName) {
        this(cacheName, 3600000L);
    }

    protected CacheClient(String cacheName, long expireTime) {
        this.expireTime = expireTime;
        this.cacheName = cacheName;
        this.diskCache =  new CacheStorage(cacheName);
    }

    public void getAsync(String key, ResultCallback resultCallback) {
        getAsyncWithErrorCallback(key, resultCallback, null);
    }

    public void put(String key, Object value) {
        putWithExpire(key, value, this.expireTime);
    }

    /**
     * Blank keys are ignored and neither callback is called.
     */
    public void getAsyncWithErrorCallback(String key, ResultCallback resultCallback, ErrorCallback errorCallback) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        BlockingQueue<PendingRequest> existingQueue = this.queues.get(key);

        final BlockingQueue<PendingRequest> queue;

        if (existingQueue == null) {
            queue = new LinkedBlockingQueue<>();
        } else {
            queue = existingQueue;
        }

        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.setResultCallback(resultCallback);
        pendingRequest.setErrorCallback(errorCallback);
        queue.add(pendingRequest);
        this.queues.put(key, queue);

        // A task that finds the key's queue empty returns without reading, because an earlier task
        // has already answered those requests. For example, if two reads of one key are queued
        // before a task runs, that task does one disk read and answers both, and a later task for
        // the key returns at once.
        this.executor.postUnique(new Runnable() {

            @Override
            public void run() {

                CacheException cacheException;

                Object content = "";
                BlockingQueue<PendingRequest> blockingQueue = CacheClient.this.queues.get(key);
                if (blockingQueue.isEmpty()) {
                    return;
                }
                try {
                    cacheException = null;
                    // NoSuchKeyException is kept as is, and any other failure, including a parse
                    // error, is wrapped in a CacheException with the key, so callbacks only ever
                    // see a CacheException.
                    content = JsonUtils.parseObject(CacheClient.this.diskCache.get(key), CachePacket.class).getContent();
                } catch (NoSuchKeyException ex) {
                    cacheException = ex;
                    LogUtils.logException(this, cacheException);
                } catch (Exception e) {
                    cacheException = new CacheException(key, "Wrap otherwise exceptions", e);
                    LogUtils.logException(this, cacheException);
                }
                // Answer every request waiting on this key with the same result
                while (true) {
                    PendingRequest pendingRequest = blockingQueue.poll();
                    if (pendingRequest == null) {
                        return;
                    }
                    pendingRequest.setData(content);
                    pendingRequest.setError(cacheException);
                    Message message = Message.obtain();
                    message.obj = pendingRequest;
                    CacheClient.this.handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * The JSON is built before posting, so later changes to value don't affect what is written,
     * and createTime is the time of this call rather than of the write.
     */
    public void putWithExpire(final String key, Object value, final long expire) {
        if (StringUtils.isBlank(key)) {
            return;
        }
        CacheHeader cacheHeader = new CacheHeader(key, expire, System.currentTimeMillis());
        final String json = JsonUtils.toJson(new CachePacket(cacheHeader, value));
        this.executor.postUnique(new Runnable() {

            @Override
            public void run() {
                CacheClient.this.diskCache.put(key, json, expire);
            }
        });
    }
}
