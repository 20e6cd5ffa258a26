package com.bellavo.daojia.data.rxbus;

/**
 * Posted on tag "login_success": true after a login, false after a logout.
 */
public class LoginEvent {
    private boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
