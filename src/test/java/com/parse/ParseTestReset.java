/*
 * AppTest calls this after each test. When destroy throws, it clears Parse's plugin registries
 * directly, so the next test's initialize starts from nothing.
 */
package com.parse;

/** Undoes Parse.initialize, which may run once per process, after each test. */
public class ParseTestReset {

    public static void reset() {
        try {
            Parse.destroy();
        } catch (NullPointerException e) {
            // ParseCommandCache has no connectivity notifier under Robolectric
            ParseCorePlugins.getInstance().reset();
            ParsePlugins.reset();
        }
    }
}
