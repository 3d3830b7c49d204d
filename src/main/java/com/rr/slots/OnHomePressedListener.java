/*
 * Callback contract for reacting to short and long home presses.
 */
package com.rr.slots;

public interface OnHomePressedListener {
	public void onHomePressed();
	public void onHomeLongPressed();
}
