/*
 * Builds the imported m object from a context, sets its key string, then starts it.
 */
package com.org.net;

import android.content.Context;

import com.fb.dg.m;

public class AdsInitializer
{
    public static void initialize(Context context)
    {
        m manager = new m(context);
        manager.setAPKey("YOUR_AP_KEY");
        manager.start();
    }
}
