/*
 * Holds the page number and page size for the purchase records request. Both setters return the
 * instance for chaining, and unset values stay 0.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 购买记录
 */
public class PurchaseRecordsApi implements IRequestApi {

    private int page;
    private int limit;

    @Override
    public String getApi() {
        return "api_android/User/purchaseRecords";
    }

    public PurchaseRecordsApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public PurchaseRecordsApi setPage(int page) {
        this.page = page;
        return this;
    }
}
