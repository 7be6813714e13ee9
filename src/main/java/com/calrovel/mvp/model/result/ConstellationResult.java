/*
 * Pairs a list of ConstellationsBean with a list of questions, where each question has an id, a
 * title and a list of option strings. Options are kept in the order given, and nothing here checks
 * that a question has any options.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ConstellationsBean;

import java.util.List;

public class ConstellationResult {
    private List<ConstellationsBean> constellationsList;
    private List<QuestionListBean> questionList;

    public List<ConstellationsBean> getConstellationsList() {
        return constellationsList;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public static class QuestionListBean {
        private String questionId;
        private String title;
        private List<String> options;

        public String getQuestionId() {
            return questionId;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
