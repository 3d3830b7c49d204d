package com.rr.slots;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
