/*
 * Inherits FacebookPlugin's lifecycle forwarding unchanged and adds no behaviour of its own.
 */
package com.rr.facebook;

import android.app.Activity;

public class FacebookPostPlugin extends FacebookPlugin {

    public FacebookPostPlugin(Activity activity) {
        super(activity);
    }
}
