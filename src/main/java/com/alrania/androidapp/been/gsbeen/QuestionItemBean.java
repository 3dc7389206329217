/*
 * Holds one question-and-answer item: ids, question and answer texts, owner names, role, equip, a
 * long time and an answered flag. The constructor sets all of these once. ImgUrl and TouXiang are
 * not set by the constructor, and the class declares no setter for them. On an object built
 * through the constructor, getImgUrl therefore returns null and getTouXiang returns 0.
 */
package com.alrania.androidapp.been.gsbeen;

public class QuestionItemBean {

    private String QuestionId;
    private String Question;
    private String QuestionOwner;
    private String AnswerOwner;
    private String Answer;
    private String UserId;
    private int Role;
    private int Equip;
    private long Time;
    private boolean IsAnswer;
    private String ImgUrl;
    private int TouXiang;

    /**
     * Stores the ten arguments in declaration order without null checks, so a null question or
     * answer reaches its getter unchanged.
     */
    public QuestionItemBean(String questionId, String question, String questionOwner, String answerOwner,
                            String answer, String userId, int role, int equip, long time, boolean isAnswer) {
        QuestionId = questionId;
        Question = question;
        QuestionOwner = questionOwner;
        AnswerOwner = answerOwner;
        Answer = answer;
        UserId = userId;
        Role = role;
        Equip = equip;
        Time = time;
        IsAnswer = isAnswer;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestion() {
        return Question;
    }

    public String getQuestionOwner() {
        return QuestionOwner;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getTouXiang() {
        return TouXiang;
    }
}
