/*
 * Plain data holder for one gift, with getters and setters named after its underscored fields.
 * choice is a mutable flag with no logic here, so keeping only one entry chosen is up to the code
 * that sets it.
 */
package app.imageutil;

/**
 * 礼物列表里的一个礼物：id、名字、图标和价格（云币），choice 是列表里选中的那个。
 */
public class GiftEntity {
    private int id;
    private String gift_name;
    private String gift_icon;
    private int gift_mony;
    private boolean choice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public int getGift_mony() {
        return gift_mony;
    }

    public void setGift_mony(int gift_mony) {
        this.gift_mony = gift_mony;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
