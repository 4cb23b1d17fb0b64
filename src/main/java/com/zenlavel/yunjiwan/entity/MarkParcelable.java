/*
 * Bundles a list of MarkListEntity rows with an int nCurrentDay, both in public fields.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;
import java.util.List;

public class MarkParcelable implements Serializable {

    public List<MarkListEntity> mMarkListEntitys;

    public int nCurrentDay;
}
