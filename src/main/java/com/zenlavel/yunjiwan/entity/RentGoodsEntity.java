/*
 * A rented computer's id and title plus specList, a list of nested SpecListDTO entries, each with
 * its own getters and setters and no logic. specList stays null until it is set, and getSpecList
 * returns the stored list itself, so changes to that list show in this object.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 出租的电脑：标题和起租规格（时租、日租、月租各一项，价格为空表示不按这种时长出租）。
 */
public class RentGoodsEntity {

    private long id;
    private String title;
    private List<SpecListDTO> specList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SpecListDTO> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListDTO> specList) {
        this.specList = specList;
    }

    /**
     * 一种起租时长：type 1 时租、2 日租、3 月租，price 是每个时长单位（unit）的价格。
     */
    public static class SpecListDTO {
        /**
         * No check limits type to 1, 2 or 3, so any int can be stored.
         */
        private int type;
        private String name;
        private String unit;
        /**
         * price is a String, so the empty value stays distinct from a price of "0".
         */
        private String price;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
