/*
 * Shows a dimmed drop-down panel with a price range and a single area choice, and passes the
 * confirmed values to a listener. One FilterBean is kept across shows. show() writes its values
 * back into the inputs and the area children, and applyFilter reads the widgets into it before
 * handing it on. An area is chosen by its position among layout_area's children and stored as a
 * 1-based string. Clearing changes only the widgets, and the stored filter changes only on
 * confirm.
 */
package com.calrovel.ui.dropdown;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.FilterBean;

public class FilterPopup {

    DimPopupWindow popup;
    Activity activity;
    LinearLayout contentLayout;
    EditText minPriceInput;
    EditText maxPriceInput;
    LinearLayout areaLayout;
    OnFilterConfirmListener listener;
    /**
     * The same instance is updated and passed to the listener on every confirm, so a listener that
     * keeps it will see later changes.
     */
    FilterBean filter = new FilterBean();
    public FilterPopup(Activity act, OnFilterConfirmListener l) {
        this.activity = act;
        this.listener = l;
        popup = new DimPopupWindow(createView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.popwindow_top_anim);
    }

    private View createView() {
        contentLayout = (LinearLayout) View.inflate(activity, R.layout.pw_filter, null);
        minPriceInput = (EditText) contentLayout.findViewById(R.id.et_priceMin);
        maxPriceInput = (EditText) contentLayout.findViewById(R.id.et_priceMax);
        areaLayout = (LinearLayout) contentLayout.findViewById(R.id.layout_area);
        contentLayout.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilters();
            }
        });

        contentLayout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilter();
            }
        });

        // Click handlers are attached only to the children present when the layout is inflated.
        int c = areaLayout.getChildCount();
        for(int i = 0; i < c; i ++) {
            areaLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is single: the tapped child is selected and all others are
                    // cleared. Tapping the selected child keeps it selected.
                    int cc = areaLayout.getChildCount();
                    for(int j = 0; j < cc; j ++) {
                        View cv = areaLayout.getChildAt(j);
                        if (cv == view) {
                            cv.setSelected(true);
                        } else {
                            cv.setSelected(false);
                        }
                    }
                }
            });
        }

        return contentLayout;
    }

    // 清空过滤条件
    private void clearFilters() {
        // The stored filter keeps its old values here, so reopening without confirming brings them
        // back in show().
        this.maxPriceInput.setText("");
        this.minPriceInput.setText("");
        int c = areaLayout.getChildCount();
        for(int i = 0; i < c; i ++) {
            areaLayout.getChildAt(i).setSelected(false);
        }
    }

    private void applyFilter() {
        String maxPrice = maxPriceInput.getText().toString().trim();
        String minPrice = minPriceInput.getText().toString().trim();

        // The area is cleared first, so with no child selected it stays null.
        this.filter.setAreaIdx(null);
        int c = areaLayout.getChildCount();
        for(int i = 0; i < c; i ++) {
            if (areaLayout.getChildAt(i).isSelected()) {
                // The first selected child wins, and index i becomes "i+1". For example, the third
                // child gives "3".
                filter.setAreaIdx(String.valueOf(i + 1));
                break;
            }
        }

        // Trimmed text is stored as is, and empty or whitespace-only input becomes null.
        filter.setMaxPrice(maxPrice.length() == 0 ? null : maxPrice);
        filter.setMinPrice(minPrice.length() == 0 ? null : minPrice);

        // The popup closes even when there is no listener.
        if (listener != null) listener.onFilterConfirmed(filter);
        popup.dismiss();
    }

    public void show(View anchor, View v) {
        // This is the same overlay setup as AreaPopup: the default animation, a lighter colour,
        // and bounds reset and then set to the anchor.
        popup.setWindowAnimation(-1);
        popup.setOverlayColor(Color.parseColor("#80000000"));
        popup.reset();
        popup.setAnchor(anchor);
        popup.showAsDropDown(v, 0, 0);

        if (filter != null) {
            // A null price passed to setText leaves the field empty.
            this.minPriceInput.setText(filter.getMinPrice());
            this.maxPriceInput.setText(filter.getMaxPrice());

            int c = areaLayout.getChildCount();
            for(int i = 0; i < c; i ++) {
                View cv = areaLayout.getChildAt(i);
                int area = i + 1;
                // A null areaIdx matches no child, so every area is shown unselected. For example,
                // "2" selects the second child.
                if (String.valueOf(area).equals(filter.getAreaIdx())) {
                    cv.setSelected(true);
                } else {
                    cv.setSelected(false);
                }
            }
        }
    }

    public interface  OnFilterConfirmListener {
        void onFilterConfirmed(FilterBean filter);
    }
}
