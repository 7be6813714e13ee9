package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ConstellationsBean;

import java.util.List;

public class ConstellationResult {
    private List<ConstellationsBean> constellationsList;
    private List<QuestionListBean> questionList;

    public List<ConstellationsBean> getConstellationsList() {
        return constellationsList;
    }

    public void setConstellationsList(List<ConstellationsBean> constellationsList) {
        this.constellationsList = constellationsList;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean {
        private String questionId;
        private String title;
        private List<String> options;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }
    }
}
