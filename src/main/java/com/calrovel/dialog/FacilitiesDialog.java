/*
 * Keeps the list it is given and, when the sheet's views are built, hands it to a
 * FacilitiesAdapter in a five-column grid. The close button only dismisses.
 */
package com.calrovel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.BaseFacilityBean;
import com.calrovel.mvp.view.adapter.FacilitiesAdapter;

import java.util.List;

/**
 * The full facility list of a house or room, five to a row.
 */
public class FacilitiesDialog extends BaseBottomDialog {

    private List<BaseFacilityBean> facilities;

    public FacilitiesDialog(Context context, List<BaseFacilityBean> facilities) {
        super(context);
        // Kept by reference and read only in initViews, so the list must be filled before the
        // dialog is first shown.
        this.facilities = facilities;
    }

    @Override
    public int getStyle() {
        return styleBottom;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_facilities;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.rv_dialog_facilities);
        // Five columns: a list of 12 facilities shows rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        FacilitiesAdapter adapter = new FacilitiesAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(facilities);
        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
