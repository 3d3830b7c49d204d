package com.facebook;

/** Plain stand-in for the Facebook SDK 3 session states. */
public enum SessionState {
    CREATED, OPENED, CLOSED
}
