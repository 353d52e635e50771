/*
 * Plain holders for one upload exchange. The backend keeps the read timeout and the encoder for
 * request bodies. Request bundles the target URL, the batched log body and the API key. Response
 * carries the status code, a redirect URL and the delay before the next request. Every field is
 * final and set only in a constructor, so each object is fixed once built.
 */
package app.core;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * The CCT upload backend as SwitchingAdapter's kind 21 sends through it (transport-backend-cct's
 * backend keeps these members private): the read timeout, the request encoder, and one request's
 * address, body and API key with the answer's status, redirect and next-request delay.
 */
public final class TransportBackend {
    public final int readTimeout;
    public final DataEncoder dataEncoder;

    public TransportBackend(int readTimeout, DataEncoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }

    public static final class Request {
        public final URL url;
        public final BatchedLogRequest body;
        public final String apiKey;

        public Request(URL url, BatchedLogRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
