/*
 * Stand-in for Tencent IM's result callback (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
