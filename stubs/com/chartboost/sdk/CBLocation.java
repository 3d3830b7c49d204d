package com.chartboost.sdk;

/** Plain stand-in for Chartboost's ad locations. */
public class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
}
