package com.facebook;

/** Plain stand-in for the Facebook SDK 3 session: no Facebook sign-in is reached here. */
public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }
}
