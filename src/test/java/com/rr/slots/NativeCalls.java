/*
 * Robolectric shadow of fortune whose static methods replace the game's native entry points. Tests
 * can therefore run without the native library and read from calls, in order, what was called.
 */
package com.rr.slots;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records the calls that fortune makes into the game's native side. */
@Implements(fortune.class)
public class NativeCalls extends ShadowActivity {

    /**
     * Static and shared by all tests; AppTest clears it before each one.
     */
    public static final List<String> calls = new ArrayList<String>();

    @Implementation
    protected static void IAPResponseFailed() {
        calls.add("IAPResponseFailed");
    }

    @Implementation
    protected static void IAPResponseMonthlyCard() {
        calls.add("IAPResponseMonthlyCard");
    }

    @Implementation
    protected static void IAPResponseCREDITS(int what) {
        // The argument is recorded in the text, for example IAPResponseCREDITS(3).
        calls.add("IAPResponseCREDITS(" + what + ")");
    }

    @Implementation
    protected static void IAPResponseLizard() {
        calls.add("IAPResponseLizard");
    }

    @Implementation
    protected static void pauseGame() {
        calls.add("pauseGame");
    }
}
