/*
 * Holds the activity, ad provider and data source listener used for ad handling. It also offers a
 * static helper that reads a whole asset file into one string.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import adsdk.ad.AdProvider;
import g.j.b.j.DataSourceListener;

public class AdHelper {

    public Activity activity;
    public AdProvider adProvider;
    public DataSourceListener dataSource;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * Declares no methods.
     */
    public interface AdLoadCallback {
    }

    /**
     * Lines are appended without separators, so "a\nb" returns "ab". On any Throwable, such as a
     * missing asset, the stack trace is printed and the text read so far is returned, which is
     * empty if the file never opened. The try-with-resources block closes the reader.
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
