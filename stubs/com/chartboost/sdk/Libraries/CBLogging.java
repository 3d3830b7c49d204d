package com.chartboost.sdk.Libraries;

/** Plain stand-in for Chartboost's logging levels. */
public class CBLogging {
    /**
     * Only ALL is defined here, whereas Chartboost's enum also has NONE and INTEGRATION.
     */
    public enum Level {
        ALL
    }
}
