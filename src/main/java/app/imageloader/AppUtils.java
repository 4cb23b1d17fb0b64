/*
 * Static helpers used across screens. They build an APK cache path under the app's external cache
 * directory, convert dp to pixels, and compare dotted version strings. They also turn byte counts
 * and millisecond durations into display text and report the active network type and screen width.
 * No method keeps state between calls, and the size formatter reads the 1024-based unit fields
 * declared first.
 */
package app.imageloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenlavel.yunjiwan.AppApplication;

import java.io.File;

public class AppUtils {
    private static ThreadLocal<AppUtils> APP_UTILS = new ThreadLocal();
    /**
     * Binary units derived in declaration order, so megaUnit is 1048576 and gigaUnit is
     * 1073741824. They are non-final, so assigning kiloUnit later does not update the other two.
     */
    public static float kiloUnit = 1024;
    public static float megaUnit = kiloUnit * kiloUnit;
    public static float gigaUnit = megaUnit * kiloUnit;
    public static long maxBytes;
    // Time of the last accepted tap, for screens that drop taps less than a second apart.
    public static long lastClickTime;

    /**
     * Creates the YJW/APK directory and an empty "<name>.apk" file when they are missing, then
     * returns the file path. An exception while creating the file is printed, and the path is
     * still returned.
     */
    public static String getApkCachePath(String name) {
        String strYJWPath = AppApplication.instance.getExternalCacheDir() + File.separator + "YJW/APK/";
        File filePath = new File(strYJWPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(strYJWPath+name+".apk");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file.getPath();
    }



    /**
     * 将dp值转换为px值
     * 保证尺寸的大小不变
     */
    public static int dpToPx(Context context, float dpValue){
        if (context != null) {
            // Skips scaling and returns 0 when the value times a million rounds to zero, which
            // covers zero and values very close to it. Example: 10dp at density 2.75 gives 27.5 +
            // 0.5 = 28 after truncation.
            if (!(Math.round(0.0f) == Math.round(1000000.0f * dpValue))) {
                return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
            }
        }

        return 0;
    }

    /**
     * 比较版本号
     *
     * @return 0代表相等，1代表左边大，-1代表右边大
     */
    public static int compareVersion(String versionA, String versionB) {
        // Segments are compared as integers, so "1.10" against "1.9" gives 10 - 9 = 1 and returns
        // 1. A segment that is not an integer makes Integer.parseInt throw NumberFormatException.
        if (versionA.equals(versionB)) {
            return 0;
        }
        String[] strA = versionA.split("\\.");
        String[] strB = versionB.split("\\.");

        Log.d("HomePageActivity", "version1Array==" + strA.length);
        Log.d("HomePageActivity", "version2Array==" +strB.length);

        int minLen = Math.min(strA.length, strB.length);
        int diff = 0;
        Log.d("HomePageActivity", "verTag2=2222=" +strA[0]);
        for (int i = 0; i < minLen; i++) {//取最小长度值
            diff = Integer.parseInt(strA[i]) - Integer.parseInt(strB[i]);
            if (diff != 0) {//如果不为0，则说明已经找到大小，直接退出循环
                break;
            }
        }
        if (diff==0){//判断后面是迅速还是大，2.3.0.04=2.3.此种情况
            if (strA.length>strB.length){//第一个比较长
                for (int i = minLen;i<strA.length;i++){
                    int num = Integer.parseInt(strA[i]);
                    if (num>0){
                        return 1;
                    }
                }
            }else if (strA.length<strB.length){//第二个比较长
                for (int i = minLen;i<strB.length;i++){
                    int num = Integer.parseInt(strB[i]);
                    if (num>0){
                        return -1;
                    }
                }
            }
            return 0;
        }else {
            return diff > 0 ? 1 : -1;
        }



    }



    /**
     * Chooses GB, MB, KB or plain bytes by 1024-based thresholds, and MB and KB drop the decimal
     * once the scaled value passes 100. Example: 1536 bytes gives "1.5 KB", 157286400 bytes gives
     * "150 MB" and 500 bytes gives "500 B".
     */
    public static String formatFileSize(long sizeBytes) {
        float size = (float) sizeBytes;
        if (size >= gigaUnit) {
            return String.format("%.1f GB", new Object[]{Float.valueOf(size / gigaUnit)});
        }
        String str;
        if (size >= megaUnit) {
            Object[] objArr = new Object[1];
            size /= megaUnit;
            if (size > 100.0f) {
                str = "%.0f MB";
            } else {
                str = "%.1f MB";
            }
            objArr[0] = Float.valueOf(size);
            return String.format(str, objArr);
        } else if (size < kiloUnit) {
            return String.format("%d B", new Object[]{Long.valueOf(sizeBytes)});
        } else {
            Object[] objArr2 = new Object[1];
            size /= kiloUnit;
            if (size > 100.0f) {
                str = "%.0f KB";
            } else {
                str = "%.1f KB";
            }
            objArr2[0] = Float.valueOf(size);
            return String.format(str, objArr2);
        }
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds and renders two-digit
     * HH:MM:SS. The day count and 天 are prefixed only when there is at least one day. Example:
     * 90061000 ms is 1 day plus 3661000 ms, giving "1天01:01:01".
     */
    public static String formatDurationFull(long duration) {
        long day = duration / 86400000L;
        long hour = (duration - (86400000L * day)) / 3600000L;
        long min = ((duration - (86400000L * day)) - (3600000L * hour)) / 60000L;
        long second = (((duration - (day * 86400000L)) - (hour * 3600000L)) - (60000L * min)) / 1000;
        long millisecond = ((((duration - (86400000L * day)) - (3600000L * hour)) - (60000L * min)) - (1000 * second));
        String strDay = day < 1 ? "0" + day : day + "";
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMin = min < 10 ? "0" + min : min + "";
        String strSecond = second < 10 ? "0" + second : second + "";
        String strMilliSecond = millisecond < 1 ? "0" + millisecond : millisecond + "";
        StringBuilder builder = new StringBuilder();
        if (day >= 1) {
            builder.append(strDay);
            builder.append("天");
        }
        builder.append(strHour);
        builder.append(":");
        builder.append(strMin);
        builder.append(":");
        builder.append(strSecond);
        return builder.toString();
    }

    /**
     * Uses the same split but writes hours and minutes with 时 and 分 and leaves seconds out.
     * Example: 90061000 ms gives "1天01时01分".
     */
    public static String formatDurationShort(long duration) {
        long day = duration / 86400000L;
        long hour = ((duration - (86400000L * day)) / 3600000L);
        long min = ((duration - (86400000L * day)) - (3600000L * hour)) / 60000L;
        long second = (((duration - (86400000L * day)) - (3600000L * hour)) - (60000L * min)) / 1000;
        String strDay = day < 1 ? "0" + day : day + "";
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMin = min < 10 ? "0" + min : min + "";
        StringBuilder builder = new StringBuilder();
        if (day >= 1) {
            builder.append(strDay);
            builder.append("天");
        }
        builder.append(strHour);
        builder.append("时");
        builder.append(strMin);
        builder.append("分");
        return builder.toString();
    }


    /**
     * Maps the active network's legacy type to the app's codes: TYPE_MOBILE (0) gives 2 and
     * TYPE_WIFI (1) gives 1. No active network, or any other type, gives -1.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return -1;
        }
        switch (activeNetworkInfo.getType()) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
