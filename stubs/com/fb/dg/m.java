/* Stand-in for the ad library's manager that com.org.net.AdsInitializer starts: no network, it only keeps its key. */
package com.fb.dg;

import android.content.Context;
import android.util.Log;

public class m {
    private String key;

    public m(Context context) {
    }

    public void setAPKey(String key) {
        this.key = key;
    }

    // Starts with the key it was given; there is nothing to start without one.
    public void start() {
        if (key == null) {
            throw new IllegalStateException("No AP key set");
        }
        Log.i("ads", "started with key " + key);
    }
}
