/*
 * Inherits FacebookPlugin's lifecycle forwarding unchanged and adds no behaviour of its own.
 */
package com.rr.facebook;

import android.app.Activity;

public class FacebookPickFriendPlugin extends FacebookPlugin {

    public FacebookPickFriendPlugin(Activity activity) {
        super(activity);
    }
}
