/*
 * Wraps one photo url as a list entry. getItemType returns SendPhotoAdapter.TYPE_ITEM, so that
 * multi-type adapter can tell this entry from its other kinds.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.SendPhotoAdapter;

public class PhotoBean implements MultiItemEntity {
    private String url;

    public PhotoBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return SendPhotoAdapter.TYPE_ITEM;
    }
}
