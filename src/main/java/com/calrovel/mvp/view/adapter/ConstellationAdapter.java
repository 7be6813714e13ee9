/*
 * Binds ConstellationsBean items into item_constellation rows, writing the name and choosing a
 * local mipmap icon from the item's constellationsId. The adapter sets up no click handling and
 * needs no context.
 */
package com.calrovel.mvp.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.ConstellationsBean;

public class ConstellationAdapter extends BaseQuickAdapter<ConstellationsBean,BaseViewHolder> {

    public ConstellationAdapter() {
        super(R.layout.item_constellation);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConstellationsBean item) {
        fillConstellation(helper,item);
    }



    protected void fillConstellation(BaseViewHolder helper,ConstellationsBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView = helper.getView(R.id.iv_image);
        imageView.setImageResource(getIconResource(item.getConstellationsId()));
    }

    /**
     * Maps the string ids "1" through "12" to the matching constellation1 to constellation12
     * mipmaps, so "7" yields R.mipmap.constellation7. Any other string returns 0. A null id throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    private int getIconResource(String id) {
        switch(id) {
            case "1":
                return R.mipmap.constellation1;
            case "2":
                return R.mipmap.constellation2;
            case "3":
                return R.mipmap.constellation3;
            case "4":
                return R.mipmap.constellation4;
            case "5":
                return R.mipmap.constellation5;
            case "6":
                return R.mipmap.constellation6;
            case "7":
                return R.mipmap.constellation7;
            case "8":
                return R.mipmap.constellation8;
            case "9":
                return R.mipmap.constellation9;
            case "10":
                return R.mipmap.constellation10;
            case "11":
                return R.mipmap.constellation11;
            case "12":
                return R.mipmap.constellation12;
            default:
                return 0;
        }
    }

}
