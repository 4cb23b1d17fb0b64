/*
 * Orders ResolveInfo entries by their display label, ignoring case. Each comparison loads both
 * labels through the stored context's PackageManager.
 */
package app.imageloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

public class AppLabelComparator implements Comparator {
    public final Context context;

    public AppLabelComparator(InstalledAppManager installedAppManager, Context context) {
        this.context = context;
    }

    @Override
    public int compare(Object a, Object b) {
        ResolveInfo resolveInfoA = (ResolveInfo) a;
        ResolveInfo resolveInfoB = (ResolveInfo) b;
        PackageManager packageManager = this.context.getPackageManager();
        // Both arguments must be ResolveInfo, or the casts throw ClassCastException. Because case
        // is ignored, "camera" sorts before "Clock".
        return String.CASE_INSENSITIVE_ORDER.compare(resolveInfoA.loadLabel(packageManager).toString(), resolveInfoB.loadLabel(packageManager).toString());
    }
}
