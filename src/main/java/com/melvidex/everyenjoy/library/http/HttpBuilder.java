package com.melvidex.everyenjoy.library.http;

/**
 * The request builders under a second name: HttpBuilder.get/post/delete are the ones of
 * {@link HttpClient}.
 */
public final class HttpBuilder extends HttpClient {

    private HttpBuilder() {
    }
}
