/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): a recognized ID card's front
 * (the service's JSON keys).
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields from the recognition JSON by the keys named; a key the JSON lacks leaves
 * its field as the empty string.
 */
public class IdCardOcrResult extends OcrResult {
    @SerializedName("Name")
    public String name = "";
    @SerializedName("Sex")
    public String sex = "";
    @SerializedName("Nation")
    public String nation = "";
    @SerializedName("Birth")
    public String birth = "";
    @SerializedName("Address")
    public String address = "";
    @SerializedName("IdNum")
    public String idNum = "";
    @SerializedName("AdvancedInfo")
    public String advancedInfo = "";

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getAdvancedInfo() {
        return advancedInfo;
    }
}
