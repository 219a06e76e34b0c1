package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

/**
 * Answer of aapi/users. errCode 101 with a token in self means the account exists and goes on to
 * room binding.
 */
public class RegisterResponse extends HttpResponse {

    private UserBean self;

    public UserBean getSelf() {
        return self;
    }
}
