/*
 * Plain public fields with no accessors; price is kept as text and stock as an int.
 */
package com.zenlavel.yunjiwan.entity;

/** 云游戏详情里可买的一个游戏账号套餐：名字、价格（元）和库存。 */
public class AccountBuyEntity {

    public String id;
    public String name;
    public String price;
    public int stock;
}
