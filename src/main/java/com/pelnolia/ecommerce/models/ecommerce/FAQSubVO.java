/*
 * Holds one FAQ entry: a question and an answer with three text fields each, an id, a numeric
 * member value and a hidden flag, with the annotated fields mapped by Gson. The constructor leaves
 * no field null, and isHidden starts true.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class FAQSubVO {
    @SerializedName("answer")
    private String answer;
    @SerializedName("answerUnicode")
    private String answerUnicode;
    @SerializedName("answerZawgyi")
    private String answerZawgyi;
    @SerializedName("id")
    private Integer id;
    private boolean isHidden;
    /**
     * isMember is an Integer, not a boolean: the getter isMember() returns the number and the
     * setter is setMember, and no value is interpreted in this class.
     */
    @SerializedName("isMember")
    private Integer isMember;
    @SerializedName("question")
    private String question;
    @SerializedName("questionUnicode")
    private String questionUnicode;
    @SerializedName("questionZawgyi")
    private String questionZawgyi;

    public FAQSubVO() {
        // The chained assignment stores Integer 0 in id and keeps the same reference in zero,
        // which is then reused for isMember, so both start at 0.
        Integer zero = this.id = Integer.valueOf(0);
        this.question = "";
        this.answer = "";
        this.questionUnicode = "";
        this.questionZawgyi = "";
        this.answerUnicode = "";
        this.answerZawgyi = "";
        this.isMember = zero;
        // Because of this default, a new entry reports hidden until setHidden(false) is called.
        this.isHidden = true;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getAnswerUnicode() {
        return this.answerUnicode;
    }

    public final String getAnswerZawgyi() {
        return this.answerZawgyi;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final String getQuestionUnicode() {
        return this.questionUnicode;
    }

    public final String getQuestionZawgyi() {
        return this.questionZawgyi;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final Integer isMember() {
        return this.isMember;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setAnswerUnicode(String answerUnicode) {
        this.answerUnicode = answerUnicode;
    }

    public final void setAnswerZawgyi(String answerZawgyi) {
        this.answerZawgyi = answerZawgyi;
    }

    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMember(Integer isMember) {
        this.isMember = isMember;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setQuestionUnicode(String questionUnicode) {
        this.questionUnicode = questionUnicode;
    }

    public final void setQuestionZawgyi(String questionZawgyi) {
        this.questionZawgyi = questionZawgyi;
    }
}
