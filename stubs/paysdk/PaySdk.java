/*
 * Stand-in for the Alipay and WeChat Pay SDKs, billing services that can't be had here. It takes
 * the order the app hands over and answers, on the main thread, that the order was not paid: no
 * money can move, whatever the order, the key or the date, so no purchase is ever granted.
 */
package paysdk;

import android.os.Handler;
import android.os.Looper;

public final class PaySdk {

    /** The answer's code: the order stays unpaid. */
    public static final int NOT_PAID = -1;
    public static final String NOT_PAID_MSG = "（支付服务不可用，订单未支付）";

    /** The SDK's answer to one payment. */
    public interface Callback {
        void onResult(int code, String msg);
    }

    private PaySdk() {
    }

    /** Hands an Alipay order string (or a WeChat prepay id) to the payment service. */
    public static void pay(String order, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(NOT_PAID, NOT_PAID_MSG));
    }
}
