package com.melvidex.everyenjoy.library.http.builder;

/**
 * The request builder that HttpClient.post/put/delete/with/postFile/upload hand out.
 */
public class PostRequest extends PostRequestBuilder<PostRequest> {

    public PostRequest(Object tag, String method) {
        super(tag, method);
    }
}
