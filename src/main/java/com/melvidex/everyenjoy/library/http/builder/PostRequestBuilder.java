/*
 * Builds a request with a body, using the method given at construction. build parses the url,
 * copies headers and tag, and calls buildBody. buildBody picks the body in a fixed order: an
 * explicit RequestBody first; otherwise a url-encoded form of the params when no file was added;
 * otherwise a multipart form with the params followed by the files. The self type T lets the
 * chained setters return the caller's concrete builder.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Request with a body (POST, PUT or DELETE). The body is the one given with body/requestBody;
 * otherwise the params as a form, or as multipart parts together with the added files.
 */
public abstract class PostRequestBuilder<T extends PostRequestBuilder<T>> extends RequestBuilder<T> {

    private final String method;
    /**
     * Parts are kept in the order addFile was called; any entry switches the body to multipart.
     */
    private final List<FilePart> files = new ArrayList<>();
    private RequestBody body;

    protected PostRequestBuilder(Object tag, String method) {
        super(tag);
        this.method = method;
    }

    /**
     * Once a body is set, buildBody ignores the params and files.
     */
    public T body(RequestBody body) {
        this.body = body;
        return self();
    }

    public T requestBody(RequestBody body) {
        return body(body);
    }

    /** Adds a file part under the form field name, sent with the given file name. */
    public T addFile(String name, String filename, File file) {
        // A null filename falls back to the file's own name. OkHttp reads the file only when the
        // request body is written.
        files.add(new FilePart(name, filename != null ? filename : file.getName(), file));
        return self();
    }

    @Override
    public RequestCall build() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // An invalid url is reported through the callback rather than thrown.
        if (parsed == null) {
            return new RequestCall(new IllegalArgumentException("invalid url: " + url));
        }
        Request request = new Request.Builder()
                .url(parsed)
                .headers(buildHeaders())
                .tag(tag)
                .method(method, buildBody())
                .build();
        return new RequestCall(request);
    }

    private RequestBody buildBody() {
        if (body != null) {
            return body;
        }
        // With no params and no files this still sends a body, an empty url-encoded form, even for
        // DELETE.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (FilePart part : files) {
            // The content type is guessed from the file name, e.g. photo.png gives image/png; when
            // nothing is found it falls back to application/octet-stream.
            String contentType = URLConnection.guessContentTypeFromName(part.filename);
            MediaType mediaType = MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
            multipart.addFormDataPart(part.name, part.filename, RequestBody.create(mediaType, part.file));
        }
        return multipart.build();
    }

    private static final class FilePart {
        final String name;
        final String filename;
        final File file;

        FilePart(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
