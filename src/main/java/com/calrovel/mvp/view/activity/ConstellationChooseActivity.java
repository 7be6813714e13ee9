/*
 * A three-column grid of star signs, taken from the list in the "data" extra. Tapping one returns
 * that bean under "data" with RESULT_OK and closes, which is the reply ConstellationActivity reads
 * in onActivityResult.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fei.arms.utils.StatusBarUtils;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.ConstellationsBean;
import com.calrovel.mvp.presenter.ConstellationPresenter;
import com.calrovel.mvp.view.adapter.ConstellationAdapter;

import java.util.List;

public class ConstellationChooseActivity extends BaseActivity {
    RecyclerView recyclerView;
    ConstellationAdapter adapter;
    List<ConstellationsBean> constellations;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_constellation_choose;
    }

    @Override
    public ConstellationPresenter createPresenter() {
        // This screen needs no presenter, so null is returned despite the declared type.
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("");

        StatusBarUtils.addStatusBarPadding(this,findViewById(R.id.recyclerView));
        // An unchecked cast of the list sent by ConstellationActivity. It is null when the sender
        // had no data yet.
        constellations = (List<ConstellationsBean>) getIntent().getSerializableExtra("data");

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ConstellationAdapter();

        recyclerView.setLayoutManager(new GridLayoutManager( this, 3));
        recyclerView.setAdapter(adapter);

        // The adapter shows this same list, so a clicked position indexes constellations directly.
        adapter.setNewData(constellations);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent= new Intent();
                // The selected bean travels back as a Serializable extra under the key that
                // ConstellationActivity reads.
                intent.putExtra("data",constellations.get(position));
                setResult(RESULT_OK,intent );
                finish();
            }
        });
    }


}
