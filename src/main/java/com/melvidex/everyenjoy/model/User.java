package com.melvidex.everyenjoy.model;

/**
 * Phone and password of a just-registered account, handed to the login screen so it can sign in
 * with them.
 */
public class User {

    private final String phone;
    private final String pwd;

    public User(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }
}
