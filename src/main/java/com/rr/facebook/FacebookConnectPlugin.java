/*
 * Inherits FacebookPlugin's lifecycle forwarding unchanged and adds no behaviour of its own.
 */
package com.rr.facebook;

import android.app.Activity;

public class FacebookConnectPlugin extends FacebookPlugin {

    public FacebookConnectPlugin(Activity activity) {
        super(activity);
    }
}
