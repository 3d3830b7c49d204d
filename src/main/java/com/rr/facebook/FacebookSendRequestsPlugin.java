/*
 * Inherits FacebookPlugin's lifecycle forwarding unchanged and adds no behaviour of its own.
 */
package com.rr.facebook;

import android.app.Activity;

public class FacebookSendRequestsPlugin extends FacebookPlugin {

    public FacebookSendRequestsPlugin(Activity activity) {
        super(activity);
    }
}
