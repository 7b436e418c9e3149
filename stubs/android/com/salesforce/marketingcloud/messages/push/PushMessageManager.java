package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for the Salesforce Marketing Cloud SDK (not served by any registry). A Marketing Cloud
 * push is an FCM message whose data has the key MARKER_KEY ("_m"). The stand-in has no Marketing
 * Cloud account behind it: it takes such a message and shows nothing.
 */
public final class PushMessageManager {
    /** Data key that marks a message as a Marketing Cloud push. */
    public static final String MARKER_KEY = "_m";

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && message.getData().containsKey(MARKER_KEY);
    }

    /** Returns true when the message is a Marketing Cloud push (and so is taken). */
    public boolean handleMessage(RemoteMessage message) {
        return isMarketingCloudPush(message);
    }
}
