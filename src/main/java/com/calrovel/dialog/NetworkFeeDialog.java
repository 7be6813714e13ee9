/*
 * Wraps SelectDialog with a fixed two-item list and maps the chosen text back to its position, so
 * the listener gets 0 for the first option and 1 for the second.
 */
package com.calrovel.dialog;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Picks the network-fee option for a contract; the option's index is its type.
 */
public class NetworkFeeDialog extends SelectDialog {

    private static final List<String> OPTIONS = Arrays.asList("不需要网络", "需要网络");

    public NetworkFeeDialog(Context context, final OnNetworkFeeSelectListener listener) {
        super(context, "网络费", OPTIONS);
        setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // indexOf finds the right index because the two option texts differ.
                listener.onSelect(OPTIONS.indexOf(text), text);
            }
        });
    }

    public interface OnNetworkFeeSelectListener {
        void onSelect(int type, String title);
    }
}
