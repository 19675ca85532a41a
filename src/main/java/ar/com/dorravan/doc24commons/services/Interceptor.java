/*
 * Logs each OkHttp request and response through the supplied Logger, at a detail level chosen with
 * setLevel. intercept writes the request line, then headers and body if the level asks for them.
 * It then passes the request on with chain.proceed, times the call, and logs the status line, the
 * headers and a buffered copy of the response body. Bodies of 200 responses are re-indented as
 * JSON by logJSON, while other status codes are logged as raw text. The response returned is the
 * one from the chain, with its body still unread.
 */
package ar.com.dorravan.doc24commons.services;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class Interceptor implements okhttp3.Interceptor {

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    private HttpLoggingInterceptor.Logger logger;
    /**
     * level is null until setLevel is called. In that state, intercept treats it as neither NONE
     * nor HEADERS nor BODY, so it logs only the request and response summary lines.
     */
    private HttpLoggingInterceptor.Level level;

    public Interceptor(HttpLoggingInterceptor.Logger logger){
        this.logger = logger;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public Interceptor setLevel(HttpLoggingInterceptor.Level level) {
        Objects.requireNonNull(level, "level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        // The level is copied into a local, so a setLevel call during the request cannot change
        // the level partway through.
        HttpLoggingInterceptor.Level level = this.level;

        Request request = chain.request();
        if (level == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == HttpLoggingInterceptor.Level.BODY;
        // BODY implies HEADERS, so body logging always comes with header logging.
        boolean logHeaders = logBody || level == HttpLoggingInterceptor.Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        String requestStartMessage = "--> "
                + request.method()
                + ' ' +  request.url()
                + " HTTP/1.1";
        // The byte size goes on the start line only when headers are not logged, because at header
        // levels it appears as Content-Length instead.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(requestStartMessage);

        if (logHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. When not
                // already present, force them to be included (if available) so their values are known.
                if (requestBody.contentType() != null) {
                    logger.log("Content-Type: " + requestBody.contentType());
                }
                // A contentLength of -1 means unknown, so no Content-Length line is written.
                if (requestBody.contentLength() != -1) {
                    logger.log("Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logger.log(name + ": " + headers.value(i));
                }
            }

            // With the body logged, the END line carries its size instead.
            if (!logBody || !hasRequestBody) {
                logger.log("--> END " + request.method());
            } else {
                Buffer buffer = new Buffer();
                // The body is written into a separate Buffer so that its text can be read for
                // logging.
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                logger.log("");
                // The body text is logged only when a charset was resolved, defaulting to UTF-8
                // when the content type names none.
                if (charset != null) {
                    logger.log(buffer.readString(charset));
                }

                logger.log("--> END " + request.method()
                        + " (" + requestBody.contentLength() + "-byte body)");
            }
        }


        // The elapsed time is measured only around chain.proceed, so it covers the network call
        // and later interceptors.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // A missing body counts as length 0, and -1 from the body means unknown and is logged as
        // "unknown-length".
        long contentLength = responseBody != null ? responseBody.contentLength() : 0;
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

        logger.log("<-- "
                + response.code()
                + ' ' + response.message()
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" + (!logHeaders ? (", " + bodySize + " body") : "") + ')');

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                logger.log(headers.name(i) + ": " + headers.value(i));
            }

            // hasBody is false for responses that carry no body, such as HEAD responses or 204 and
            // 304 statuses, so only the END line is written for them.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                logger.log("<-- END HTTP");
            } else {

                if (responseBody == null) return response;

                BufferedSource source = responseBody.source();
                if (source == null) return response;
                // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer
                // without consuming it. The clone lets the caller still read the body afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer().clone();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                String responseJSON = "";

                if (charset != null) {
                    // The text is read from a second clone because reading drains a buffer, and
                    // buffer is still needed at the end to count bytes.
                    responseJSON = buffer.clone().readString(charset);
                }

                logger.log("START RESPONSE -->");
                // Non-200 bodies are logged as raw text. A 200 body is pretty-printed when
                // contentLength is not 0, and that includes -1 (unknown length).
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    logger.log(responseJSON);
                } else if (contentLength != 0) {
                    logger.log("");
                    logJSON(responseJSON);
                }

                logger.log("<-- END RESPONSE");
                // readByteArray drains this copy, and its length is the full body size in bytes.
                logger.log("<-- END HTTP (" + buffer.readByteArray().length + "-byte body)");
            }
        }

        return response;
    }

    private void logJSON(String in) {

        try {
            // Text starting with "[" or "{" is parsed and printed with a 4-space indent. Text
            // starting with anything else is not logged here, and text that fails to parse is
            // logged as it is.
            if (in.startsWith("[")) {
                JSONArray json = new JSONArray(in);
                logger.log(json.toString(4));
            } else if (in.startsWith("{")) {
                JSONObject json = new JSONObject(in);
                logger.log(json.toString(4));
            }
        } catch (Exception e) {
            // it's plain text
            logger.log(in);
        }
    }
}
