// Stand-in for MobSDK's MobSDK: the offline ShareSDK stand-in needs no keys, network or set-up.
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Does nothing here, whereas MobSDK's own init sets up the SDK for the app.
     */
    public static void init(Context context) {
    }
}
