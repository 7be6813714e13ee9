/*
 * A questionnaire that finds rooms by star sign. The presenter's data arrives in
 * showConstellation, which shows the first sign and builds one single-choice tag row per question.
 * Tapping a tag records the chosen option text in answers under its question ID. The choose button
 * opens ConstellationChooseActivity, and its result replaces the shown sign. The sign's fields
 * and, at submit time, the city and answers as JSON are gathered in one params object, which is
 * passed to ConstellationRoomActivity once every question has an answer.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.utils.StatusBarUtils;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.ConstellationContract;
import com.calrovel.mvp.model.bean.ConstellationsBean;
import com.calrovel.mvp.model.params.ConstellationParams;
import com.calrovel.mvp.model.result.ConstellationResult;
import com.calrovel.mvp.presenter.ConstellationPresenter;
import com.calrovel.util.CityManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstellationActivity extends BaseActivity implements ConstellationContract.View {

    LinearLayout layoutQuestion;
    TextView nameView, dateView;
    ImageView constellationImage;
    /**
     * Reassigned for each question, so it ends up holding only the last row's layout. Each click
     * listener works through its own parent argument instead.
     */
    TagFlowLayout tagLayout;

    List<ConstellationResult.QuestionListBean> questions;
    List<ConstellationsBean> constellations;
    /**
     * Keyed by question ID, so changing an answer overwrites it and the map size equals the number
     * of answered questions.
     */
    HashMap<String, String> answers = new HashMap<>();
    final int chooseRequestCode = 1;
    /**
     * One instance shared by displayConstellation and the submit handler. Submitting again sends
     * the latest sign, city and answers.
     */
    ConstellationParams params = new ConstellationParams();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_constellation;
    }

    @Override
    public ConstellationPresenter createPresenter() {
        return new ConstellationPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("星座找房");

        layoutQuestion = findViewById(R.id.layout_question);
        nameView = findViewById(R.id.tv_name);
        dateView = findViewById(R.id.tv_date);
        constellationImage = findViewById(R.id.iv_constellation);

        findViewWithClick(R.id.btn_submit, true);
        findViewWithClick(R.id.btn_choose_constellation, true);

        StatusBarUtils.addStatusBarPadding(this, findViewById(R.id.toolbar));
        ((ConstellationPresenter) presenter).loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_choose_constellation:

                Intent intent = new Intent(this, ConstellationChooseActivity.class);
                // Before showConstellation has run, constellations is null and that is what is
                // passed to the chooser.
                intent.putExtra("data", (Serializable) constellations);
                startActivityForResult(intent, chooseRequestCode);
                break;
            case R.id.btn_submit:

                // Only the count is checked. Each answered question adds exactly one key, so equal
                // counts mean every question is answered. Until the questions arrive none is answered.
                if (questions == null || answers.size() < questions.size()) {
                    showToast("请选择完所有问题再提交");
                    return;
                }

                // Builds one property per answer, for example answers {"3" -> "Yes"} gives
                // {"3":"Yes"}.
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : answers.entrySet()) {
                    String questionId = entry.getKey();
                    String value = entry.getValue();
                    try {
                        jsonObject.put(questionId, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The city is read at submit time, so a city picked in CityListActivity in the
                // meantime is used.
                params.setCityId(CityManager.getCity().getCityId());
                params.setQuestionDataJson(jsonObject.toString());

                Intent intentToRoom = new Intent(this, ConstellationRoomActivity.class);
                intentToRoom.putExtra("data", params);
                startActivity(intentToRoom);

                break;
        }
    }

    @Override
    public void showConstellation(ConstellationResult result) {
        // The first sign becomes the default, and through displayConstellation it also fills
        // params before the user picks another.
        displayConstellation(result.getConstellationsList().get(0));
        addQuestions(result.getQuestionList());

        // The fields are set after the rows are built. Until then, submit treats the form as
        // unanswered.
        questions = result.getQuestionList();
        constellations = result.getConstellationsList();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to the chooser is read. The chooser always puts the selected bean
        // under "data" when it returns that code.
        if (requestCode == chooseRequestCode && resultCode == RESULT_OK) {
            displayConstellation((ConstellationsBean) data.getSerializableExtra("data"));
        }

    }

    /**
     * Updates the screen and params together, so the sign that is shown is always the sign that is
     * submitted.
     */
    private void displayConstellation(ConstellationsBean constellationsBean) {
        constellationImage.setImageResource(getConstellationIcon(constellationsBean.getConstellationsId()));
        nameView.setText(constellationsBean.getName());
        dateView.setText(constellationsBean.getDate());

        params.setConstellationsId(constellationsBean.getConstellationsId());
        params.setConstellationName(constellationsBean.getName());
        params.setConstellationDate(constellationsBean.getDate());
        params.setConstellationResId(getConstellationIcon(constellationsBean.getConstellationsId()));

    }

    /**
     * Maps IDs "1" to "12" to their icon resources. Any other ID returns 0.
     */
    private int getConstellationIcon(String constellationsId) {
        int resId = 0;
        switch (constellationsId) {
            case "1":
                resId = R.mipmap.constellation1;
                break;
            case "2":
                resId = R.mipmap.constellation2;
                break;
            case "3":
                resId = R.mipmap.constellation3;
                break;
            case "4":
                resId = R.mipmap.constellation4;
                break;
            case "5":
                resId = R.mipmap.constellation5;
                break;
            case "6":
                resId = R.mipmap.constellation6;
                break;
            case "7":
                resId = R.mipmap.constellation7;
                break;
            case "8":
                resId = R.mipmap.constellation8;
                break;
            case "9":
                resId = R.mipmap.constellation9;
                break;
            case "10":
                resId = R.mipmap.constellation10;
                break;
            case "11":
                resId = R.mipmap.constellation11;
                break;
            case "12":
                resId = R.mipmap.constellation12;
                break;
        }
        return resId;
    }

    private void addQuestions(List<ConstellationResult.QuestionListBean> questions) {
        // Each question gets its own row, inflated against layoutQuestion without being attached
        // and then added once set up.
        for (final ConstellationResult.QuestionListBean question : questions) {
            View view = getLayoutInflater().inflate(R.layout.item_constellation_question,
                    layoutQuestion, false);
            TextView titleView = view.findViewById(R.id.tv_title);
            tagLayout = view.findViewById(R.id.tagLayout);

            titleView.setText(question.getTitle());
            tagLayout.setAdapter(new TagAdapter<String>(
                    question.getOptions()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = getLayoutInflater().inflate(R.layout.tag_question,
                            parent, false);
                    TextView textView = view.findViewById(R.id.tv_name);
                    textView.setText(s);
                    return view;
                }
            });
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Emulates single choice: the tapped tag is selected, every other tag in the
                    // same row is deselected, and the answer is overwritten. For example, tapping
                    // option 2 after option 0 leaves only option 2 selected and stored.
                    view.setSelected(true);
                    answers.put(question.getQuestionId(), question.getOptions().get(position));
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (i != position) {
                            parent.getChildAt(i).setSelected(false);
                        }
                    }

                    return false;
                }
            });
            layoutQuestion.addView(view);
        }

    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
