package com.zenrilia.winmunet.bean;

/**
 * A user's feedback with its type (FeedBackType) and how to reach the user.
 */
public class FeedbackInfo {
    public String userId;
    public String type;
    public String content;
    public String phone;
    public String email;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
