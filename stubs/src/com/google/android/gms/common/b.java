// Stand-in for Google Play services (not served here): the Play services utility (availability, error dialog, notices).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class b {

    /** Availability code: 0 means present. */
    public static int a(Context context) {
        // Always 0 here; the real check reports missing or outdated services.
        return 0;
    }

    /** Error dialog for an availability code. */
    public static Dialog a(int errorCode, Activity activity, int requestCode) {
        return new Dialog(activity);
    }

    /** Licence notices. */
    public static String b(Context context) {
        return "Google Play services stand-in: no licence notices.";
    }
}
