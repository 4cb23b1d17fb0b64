/*
 * Wraps a list of BannerEntity objects. The field is public, so code can bypass the getter and
 * setter and assign it directly.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

public class CommonBannerEntity {

   public List<BannerEntity> bannerEntityList;

    public List<BannerEntity> getBannerEntityList() {
        return bannerEntityList;
    }

    public void setBannerEntityList(List<BannerEntity> bannerEntityList) {
        this.bannerEntityList = bannerEntityList;
    }
}
