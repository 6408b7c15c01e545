// Stand-in for the survey SDK: it keeps what init hands it and opens or closes the panel. With no
// survey server, other events come only from calls to the kept listeners.
package com.pollfish;

import android.app.Activity;
import android.util.Log;

import com.pollfish.builder.Params;

public class Pollfish {
    public static Activity activity;
    public static Params params;
    private static boolean panelOpen;

    public static void initWith(Activity activity, Params params) {
        Pollfish.activity = activity;
        Pollfish.params = params;
        panelOpen = false;
        Log.i("Pollfish", "initWith " + activity.getClass().getSimpleName() + ": " + params);
    }

    public static boolean isPollfishPresent() {
        return params != null;
    }

    public static boolean isPollfishPanelOpen() {
        return panelOpen;
    }

    public static void show() {
        if (params != null && !panelOpen) {
            panelOpen = true;
            params.openedListener.onPollfishOpened();
        }
    }

    public static void hide() {
        if (params != null && panelOpen) {
            panelOpen = false;
            params.closedListener.onPollfishClosed();
        }
    }
}
