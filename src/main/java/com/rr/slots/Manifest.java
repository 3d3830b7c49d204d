/*
 * Holds this app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.rr.slots;

public final class Manifest {
	public static final class permission {

		public static final java.lang.String C2D_MESSAGE = "com.rr.slots.permission.C2D_MESSAGE";
	}
}
