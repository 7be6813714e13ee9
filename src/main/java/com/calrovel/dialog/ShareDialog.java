/*
 * Takes a map from platform code to share content. When the views are built it walks codes 0 to 5
 * in order and adds an equal-width text button for each code that has an entry. A click sends the
 * code and its content to the matching ShareHelper method, then closes the sheet.
 */
package com.calrovel.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.OnekeyShareInfo;
import com.calrovel.util.ShareHelper;

import java.util.HashMap;

/**
 * Bottom sheet with one button per platform key present (ShareHelper's codes: 0 moments,
 * 1 WeChat, 2 Weibo, 3 SMS, 4 WeChat favourites, 5 QQ). Shows itself when built.
 */
public class ShareDialog extends BaseBottomDialog {

    /**
     * Indexed by platform code, so this order must match the cases in share and the codes used by
     * callers.
     */
    private static final String[] NAMES = {"朋友圈", "微信", "新浪微博", "短信", "收藏", "QQ"};

    /**
     * Must be non-null; keys outside 0 to 5 are never read, and a missing key leaves that platform
     * out.
     */
    private HashMap<Integer, OnekeyShareInfo> infos;

    public ShareDialog(Activity activity, HashMap<Integer, OnekeyShareInfo> infos) {
        super(activity);
        this.infos = infos;
        // infos is assigned before show(), so it is in place when initViews reads it. A finishing
        // activity gets no dialog shown.
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    public int getStyle() {
        return styleBottom;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_share;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        LinearLayout platforms = findViewById(R.id.layout_dialog_platforms);
        for (int key = 0; key < NAMES.length; key++) {
            final OnekeyShareInfo info = infos.get(key);
            if (info == null) {
                continue;
            }
            // Copied into a final local so each click handler captures its own code rather than
            // the loop variable.
            final int platform = key;
            TextView button = new TextView(context);
            button.setText(NAMES[key]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(0xFF333333);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(platform, info);
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly: with three platforms present, each
            // button takes a third.
            platforms.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Creates a new ShareHelper on each click; a code with no case does nothing.
     */
    private void share(int platform, OnekeyShareInfo info) {
        ShareHelper helper = new ShareHelper(context);
        switch (platform) {
            case 0:
                helper.shareToWechatMoments(info);
                break;
            case 1:
                helper.shareToWechat(info);
                break;
            case 2:
                helper.shareToWeibo(info);
                break;
            case 3:
                helper.shareToSms(info);
                break;
            case 4:
                helper.shareToWechatFavorite(info);
                break;
            case 5:
                helper.shareToQq(info);
                break;
        }
    }
}
