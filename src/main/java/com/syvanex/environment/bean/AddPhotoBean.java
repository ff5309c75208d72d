/*
 * A data-less list entry whose only role is to report SendPhotoAdapter's add-item type.
 */
package com.syvanex.environment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.SendPhotoAdapter;

public class AddPhotoBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return SendPhotoAdapter.TYPE_ADD;
    }
}
