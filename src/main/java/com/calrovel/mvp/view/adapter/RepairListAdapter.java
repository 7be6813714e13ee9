/*
 * Lists repair requests and lets the user open a comment screen for a repair that can still be
 * commented on. Binding sets the repair text fields and switches the comment area on commentState.
 * A click on the comment view starts CommentActivity for a result with request code 20, so the
 * hosting Activity's onActivityResult receives the reply.
 */
package com.calrovel.mvp.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.RepairListBean;
import com.calrovel.mvp.view.activity.CommentActivity;

public class RepairListAdapter extends BaseQuickAdapter<RepairListBean, BaseViewHolder> {

    Activity activity;

    public RepairListAdapter(Activity activity) {
        super(R.layout.item_repair);
        this.activity = activity;

        // Child clicks arrive only from views registered with addOnClickListener in bindRepair,
        // and the switch handles tv_comment alone.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        Intent intent = new Intent(RepairListAdapter.this.activity, CommentActivity.class);
                        // The fixed sourceType "1" and the repair id tell the comment screen what
                        // is being commented on. The id is turned into a string by concatenation.
                        intent.putExtra("sourceType", "1");
                        RepairListBean repairListBean = (RepairListBean) adapter.getData().get(position);
                        intent.putExtra("sourceId", "" + repairListBean.getRepairId());
                        RepairListAdapter.this.activity.startActivityForResult(intent, 20);
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairListBean item) {
        bindRepair(helper, item);
    }

    protected void bindRepair(BaseViewHolder helper, RepairListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_roomNumber, item.getRoomNumber());
        helper.setText(R.id.tv_content, item.getRepairTxt());
        helper.setText(R.id.tv_date, item.getRepairDate());
        // This registration is repeated on every bind so that the child click listener fires for
        // tv_comment.
        helper.addOnClickListener(R.id.tv_comment);
        TextView tvComment = helper.getView(R.id.tv_comment);
        LinearLayout layoutComment = helper.getView(R.id.layout_comment);
        // State 1 shows the comment view enabled in black. State 2 shows it grey and disabled, so
        // it takes no clicks and a second comment cannot be opened. Any other state hides the
        // whole area.
        if (item.getCommentState() == 1) {
            layoutComment.setVisibility(View.VISIBLE);
            tvComment.setText("我要评论");
            tvComment.setTextColor(Color.BLACK);
            tvComment.setEnabled(true);
        } else if (item.getCommentState() == 2) {
            layoutComment.setVisibility(View.VISIBLE);
            tvComment.setText("已评论");
            tvComment.setTextColor(Color.GRAY);
            tvComment.setEnabled(false);
        } else {
            layoutComment.setVisibility(View.GONE);
        }
    }
}
