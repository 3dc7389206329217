package com.alrania.androidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alrania.androidapp.application.TGApplication;
import com.alrania.androidapp.been.UserAnswer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The answers of the paper being worked on, by question id, in memory. commitAllAnswers saves
 * them for a paper (the "tg_answers" SharedPreferences), so a mock exam can be continued later:
 * getAllMockExamAnswers reads them back and upData puts each into memory again.
 */
public class QuestionsManager {

    private static final String PREFS_NAME = "tg_answers";
    private static final String KEY_PAPER = "paper_";

    private static volatile QuestionsManager sSingleton;

    private final Map<String, UserAnswer.LstTExamSubjectsBean> mAnswers = new LinkedHashMap<>();

    public static QuestionsManager getSingleton() {
        if (sSingleton == null) {
            synchronized (QuestionsManager.class) {
                if (sSingleton == null) {
                    sSingleton = new QuestionsManager();
                }
            }
        }
        return sSingleton;
    }

    /**
     * The clock answers are timed with, in seconds since the epoch.
     */
    public int getTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * The answer to question sbjId. A question not answered yet gets a new answer: empty reply,
     * started now.
     */
    public synchronized UserAnswer.LstTExamSubjectsBean getAnswer(int sbjId) {
        UserAnswer.LstTExamSubjectsBean answer = mAnswers.get(String.valueOf(sbjId));
        if (answer == null) {
            answer = new UserAnswer.LstTExamSubjectsBean();
            answer.setSbjId(sbjId);
            answer.setReplyAnswer("");
            answer.setStartTime(getTime());
            mAnswers.put(String.valueOf(sbjId), answer);
        }
        return answer;
    }

    /**
     * Stores the answer under its question id, replacing the earlier one.
     */
    public synchronized void upData(UserAnswer.LstTExamSubjectsBean answer) {
        mAnswers.put(String.valueOf(answer.getSbjId()), answer);
    }

    /**
     * Saves every answer in memory as the answers of paper paperId.
     */
    public synchronized void commitAllAnswers(String paperId) {
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>(mAnswers.values());
        getPreferences().edit().putString(KEY_PAPER + paperId, new Gson().toJson(answers)).apply();
    }

    public void commitAllAnswers(int paperId) {
        commitAllAnswers(String.valueOf(paperId));
    }

    /**
     * The answers saved for paper paperId; an empty list when none are saved.
     */
    public synchronized List<UserAnswer.LstTExamSubjectsBean> getAllMockExamAnswers(String paperId) {
        String json = getPreferences().getString(KEY_PAPER + paperId, "");
        List<UserAnswer.LstTExamSubjectsBean> answers = null;
        if (!TextUtils.isEmpty(json)) {
            answers = new Gson().fromJson(json, new TypeToken<List<UserAnswer.LstTExamSubjectsBean>>() {
            }.getType());
        }
        return answers == null ? new ArrayList<UserAnswer.LstTExamSubjectsBean>() : answers;
    }

    /**
     * Forgets the answers of paper paperId: the saved ones and those in memory.
     */
    public synchronized void deleteAllAnswerData(String paperId) {
        getPreferences().edit().remove(KEY_PAPER + paperId).apply();
        mAnswers.clear();
    }

    public void deleteAllAnswerData(int paperId) {
        deleteAllAnswerData(String.valueOf(paperId));
    }

    private static SharedPreferences getPreferences() {
        return TGApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
