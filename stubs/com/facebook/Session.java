package com.facebook;

/** Plain stand-in for the Facebook SDK 3 session: no Facebook sign-in is reached here. */
public class Session {

    /** Told of a session's changes; no session changes here. */
    public interface StatusCallback {
    }
}
