/*
 * Request body that streams an InputStream of declared length into the sink. It reports cumulative
 * upload progress to the listener taken from the OSS request context.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.common.http.ok.MediaType;
import com.alibaba.security.common.http.ok.RequestBody;
import com.alibaba.security.common.http.okio.BufferedSink;
import com.alibaba.security.common.http.okio.Okio;
import com.alibaba.security.common.http.okio.Source;
import com.alibaba.security.realidentity.oss.model.OSSRequest;

import java.io.IOException;
import java.io.InputStream;

public final class StreamRequestBody<T extends OSSRequest> extends RequestBody {
    private long contentLength;
    private String contentType;
    private ProgressCallback listener;
    private T request;
    private InputStream stream;

    public StreamRequestBody(InputStream inputStream, long contentLength, String contentType, OssRequestContext ossRequestContext) {
        this.stream = inputStream;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.listener = ossRequestContext.listener;
        this.request = (T) ossRequestContext.request;
    }

    @Override
    public long contentLength() throws IOException {
        return this.contentLength;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long written = 0;
        Source source = Okio.source(this.stream);
        try {
        // Copy in chunks of at most 2048 bytes, reporting progress after each flush
        while (written < this.contentLength) {
            // Each read asks for at most 2048 bytes and never goes past contentLength. For 5000
            // bytes, the reads are 2048, 2048 and 904, reporting progress 2048, 4096 and 5000.
            long min = Math.min(this.contentLength - written, 2048L);
            long read = source.read(sink.buffer(), min);
            // If the stream ends early, the copy stops, so fewer bytes than contentLength may be
            // written.
            if (read == -1) {
                break;
            }
            written += read;
            sink.flush();
            if (this.listener != null && written != 0) {
                this.listener.onProgress(written, this.contentLength);
            }
        }
        } finally {
        if (source != null) {
            // Closing the Okio source also closes the wrapped InputStream, whether the copy
            // succeeded or threw.
            source.close();
        }
        }
    }
}
