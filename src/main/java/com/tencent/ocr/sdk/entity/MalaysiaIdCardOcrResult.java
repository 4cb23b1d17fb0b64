/*
 * Gson-mapped result of a Malaysian ID card recognition. It extends OcrResult with text fields
 * bound to the response's JSON key names and a list of warning codes. The getters and setters only
 * read and write those public fields.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MalaysiaIdCardOcrResult extends OcrResult {
    /**
     * Each SerializedName value must match the response key exactly. The String fields start as
     * empty strings, so they are non-null until something assigns them.
     */
    @SerializedName("Name")
    public String name = "";
    @SerializedName("ID")
    public String idNumber = "";
    @SerializedName("Address")
    public String address = "";
    @SerializedName("Type")
    public String type = "";
    @SerializedName("Sex")
    public String sex = "";
    @SerializedName("Birthday")
    public String birthday = "";
    @SerializedName("Warn")
    public List<Integer> warn;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public List<Integer> getWarn() {
        return warn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWarn(List<Integer> warn) {
        this.warn = warn;
    }

    @Override
    public String toString() {
        return "MalaysiaIdCardOcrResult{" +
                "name='" + name + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", address='" + address + '\'' +
                ", type='" + type + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", warn=" + warn +
                '}';
    }
}
