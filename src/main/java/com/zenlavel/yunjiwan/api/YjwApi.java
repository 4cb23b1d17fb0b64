/*
 * A static holder for the cloud-coin store's package list; callers set and read the field
 * directly, and it stays null until set.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.yunjiwan.entity.MemberBuyEntityCloudCoinListSC;

import java.util.List;

/**
 * 云币商城共享的数据。
 */
public final class YjwApi {

    /** 云币套餐列表（最近一次从服务器读到的） */
    public static List<MemberBuyEntityCloudCoinListSC> mMemberBuyEntityCloudCoinListSC;

    private YjwApi() {
    }
}
