// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize, not served by the registry):
// density adaptation is left to the system, so converting the density changes nothing.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
