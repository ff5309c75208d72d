/*
 * Binds plan-group titles and plan rows, with type 0 mapped to the title layout and type 1 to the
 * price layout.
 */
package com.syvanex.environment.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.VipPriceBean;
import com.syvanex.environment.bean.VipPriceTitleBean;

import java.util.List;

/**
 * VIP plans under their group titles (type 0); the selected plan is highlighted.
 */
public class VipPriceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public VipPriceAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_vip_title);
        addItemType(1, R.layout.item_vip_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof VipPriceTitleBean) {
            helper.setText(R.id.vip_title_tv, ((VipPriceTitleBean) item).getTitle());
        } else {
            // Any item that is not a VipPriceTitleBean is cast to VipPriceBean, so the list may
            // hold no third type.
            VipPriceBean bean = (VipPriceBean) item;
            helper.setText(R.id.vip_name_tv, bean.getName());
            // The currency sign is placed in front of whatever getMoney returns, so 99 becomes
            // "¥99"; no rounding or formatting happens here.
            helper.setText(R.id.vip_money_tv, "¥" + bean.getMoney());
            // The background uses one fixed ARGB constant for the selected plan and another for
            // every other plan; the selection is read from the bean, not changed here.
            helper.getView(R.id.vip_price_layout).setBackgroundColor(bean.isSelect() ? 0xFFFFE08A : 0xFFF5F5F5);
        }
    }
}
