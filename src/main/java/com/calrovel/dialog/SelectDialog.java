/*
 * Keeps the title, items and listener. In initViews it sets the title and backs a ListView with a
 * simple ArrayAdapter over the same list. A tapped row reports items.get(position) and closes the
 * sheet; the cancel button only closes it.
 */
package com.calrovel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovel.app.R;

import java.util.List;

/**
 * A titled list at the bottom of the screen; picking an item reports its text and closes it.
 */
public class SelectDialog extends BaseBottomDialog {

    private String title;
    private List<String> items;
    private OnSelectListener listener;

    public SelectDialog(Context context, String title, List<String> items) {
        super(context);
        this.title = title;
        // Kept by reference; the adapter and the click handler read the same list, so a row
        // position maps to the text shown in that row.
        this.items = items;
    }

    @Override
    public int getStyle() {
        return styleBottom;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_select;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ListView listView = findViewById(R.id.lv_dialog_items);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; without one, a tap only closes the dialog. When set,
                // it is called before dismiss.
                if (listener != null) {
                    listener.onSelect(items.get(position));
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Read on each tap, so it may be set before or after show; NetworkFeeDialog sets it in its
     * constructor.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
