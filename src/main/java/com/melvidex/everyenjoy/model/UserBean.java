package com.melvidex.everyenjoy.model;

/**
 * The signed-in user, as the server sends it under "self" (login, register) or "user", and as the
 * default database keeps it: one row per user, keyed by the server's id.
 */
public class UserBean {

    private int id;
    private String token;
    private String mobile;
    private String nickName;
    private String avatarUri;
    /**
     * userName and password are kept for the password re-login of RefreshSessionUtil.
     */
    private String userName;
    private String password;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Leaves token and password out, so the text can go to a log.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUri='" + avatarUri + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
