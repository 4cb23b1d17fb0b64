/*
 * Holds a public list of H5GameEntity objects. Direct field writes bypass the setter, which only
 * stores the reference.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

public class H5GameBean {
    public List<H5GameEntity> h5GameEntities;

    public List<H5GameEntity> getH5GameEntities() {
        return h5GameEntities;
    }

    public void setH5GameEntities(List<H5GameEntity> h5GameEntities) {
        this.h5GameEntities = h5GameEntities;
    }
}
