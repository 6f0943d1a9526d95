/*
 * Models a choice question: its options, the indices of the correct ones, the learner's replies
 * and the per-reply results. It renders a summary Text that compares the first reply with the
 * first answer. Three static factories build fixed sample question sets for Chinese, math and
 * English, each using the four A to D options and storing answers as indices. getAnswerList turns
 * those indices into option objects, and both correct and getText use it. The question type comes
 * from the JSON codes "0" and "1" and falls back to single choice when absent.
 */
package com.calmeren.school.entity.subject;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class Subject implements TextBean{

    /**
     * Gson maps "0" to CHOICE_SINGLE and "1" to CHOICE_MULTIPLE; value holds the same number.
     */
    public enum Type {
        @SerializedName("0")
        CHOICE_SINGLE(0),
        @SerializedName("1")
        CHOICE_MULTIPLE(1);

        public int value;
        Type(int value) {
            this.value = value;
        }
    }

    /**
     * Starts as single choice; getType also falls back to single choice if this field becomes
     * null.
     */
    private Type type = Type.CHOICE_SINGLE;
    public String problem;
    public List<Option> optionList = new ArrayList<>();
    /**
     * Zero-based indices into optionList that mark the correct options, so 3 with the A to D list
     * means D.
     */
    public List<Integer> answerList = new ArrayList<>();
    /**
     * Options the learner picked; getText shows only the first.
     */
    public List<Option> replyList = new ArrayList<>();
    /**
     * Marking results; getText reads only the first entry, to choose the summary color.
     */
    public List<Boolean> resultList = new ArrayList<>();

    private Text text = new Text();

    /**
     * Returns ten sample questions: the first five are single choice, and the last five are set to
     * CHOICE_MULTIPLE with two to four answer indices each. All indices assume the four-option
     * list from Option.getOptionList.
     */
    public static List<Subject> getChineseSubjectList() {
        List<Subject> subjectList = new ArrayList<>();

        Subject subject1 = new Subject();
        subject1.problem = "1、下列各组词语中读音和书写正确的一项是（3分）";
        subject1.optionList = Option.getOptionList();
        subject1.answerList.add(3);
        subjectList.add(subject1);

        Subject subject2 = new Subject();
        subject2.problem = "2、依次填入下列各句横线处的词语，最恰当的一组是(2分）";
        subject2.optionList = Option.getOptionList();
        subject2.answerList.add(0);
        subjectList.add(subject2);

        Subject subject3 = new Subject();
        subject3.problem = "3、对下面文段中加点词的解释有错误的一项是（3分）";
        subject3.optionList = Option.getOptionList();
        subject3.answerList.add(0);
        subjectList.add(subject3);

        Subject subject4 = new Subject();
        subject4.problem = "4、下列各句中，加点的成语使用错误的一项是（2分）";
        subject4.optionList = Option.getOptionList();
        subject4.answerList.add(0);
        subjectList.add(subject4);

        Subject subject5 = new Subject();
        subject5.problem = "5、依次填入横线处最恰当的一组是（2分）";
        subject5.optionList = Option.getOptionList();
        subject5.answerList.add(2);
        subjectList.add(subject5);

        Subject subject6 = new Subject();
        subject6.problem = "6、对下面这段话理解有错误的一项是（3分）";
        subject6.optionList = Option.getOptionList();
        subject6.answerList.add(1);
        subject6.answerList.add(2);
        // Two answer indices (B and C) make this a multiple-choice question, so its type is
        // switched from the single-choice default.
        subject6.type=Type.CHOICE_MULTIPLE;
        subjectList.add(subject6);

        Subject subject7 = new Subject();
        subject7.problem = "7、下列句子中有语病的一项是（     ）（2分）";
        subject7.optionList = Option.getOptionList();
        subject7.answerList.add(2);
        subject7.answerList.add(3);
        subject7.type=Type.CHOICE_MULTIPLE;
        subjectList.add(subject7);

        Subject subject8 = new Subject();
        subject8.problem = "8、对下列加点词语词性解说有误的一项是（     ）（2分）";
        subject8.optionList = Option.getOptionList();
        subject8.answerList.add(0);
        subject8.answerList.add(2);
        subject8.type=Type.CHOICE_MULTIPLE;
        subjectList.add(subject8);

        Subject subject9 = new Subject();
        subject9.problem = "9、下列各句中，标点符号使用正确的一项是(         ) (3分)";
        subject9.optionList = Option.getOptionList();
        subject9.answerList.add(0);
        subject9.answerList.add(1);
        // Three answers here: A, B and D.
        subject9.answerList.add(3);
        subject9.type=Type.CHOICE_MULTIPLE;
        subjectList.add(subject9);

        Subject subject10 = new Subject();
        subject10.problem = "10、下列说法有误的一项是（         ）（3分）";
        subject10.optionList = Option.getOptionList();
        subject10.answerList.add(0);
        subject10.answerList.add(1);
        subject10.answerList.add(2);
        // All four indices are answers, so every option appears in getAnswerList.
        subject10.answerList.add(3);
        subject10.type=Type.CHOICE_MULTIPLE;
        subjectList.add(subject10);

        return subjectList;
    }

    /**
     * Returns six sample questions, all left at single choice, each with one answer index.
     */
    public static List<Subject> getMathSubjectList() {
        List<Subject> subjectList = new ArrayList<>();

        Subject subject1 = new Subject();
        subject1.problem = "3.如果a ， b是两个单位向量，则a与b一定（ ）";
        subject1.optionList = Option.getOptionList();
        subject1.answerList.add(3);
        subjectList.add(subject1);

        Subject subject2 = new Subject();
        subject2.problem = "4.下列命题中，正确的是（ ）";
        subject2.optionList = Option.getOptionList();
        subject2.answerList.add(1);
        subjectList.add(subject2);

        Subject subject3 = new Subject();
        subject3.problem = "5.如图，设O是正六边形ABCDEF的中心，则与BC相等的向量为（ ）";
        subject3.optionList = Option.getOptionList();
        subject3.answerList.add(3);
        subjectList.add(subject3);

        Subject subject4 = new Subject();
        subject4.problem = "6.下列命题正确的是（ ）";
        subject4.optionList = Option.getOptionList();
        subject4.answerList.add(2);
        subjectList.add(subject4);

        Subject subject5 = new Subject();
        subject5.problem = "7.(2a+8b)-(4a-2b) 等于（ ）";
        subject5.optionList = Option.getOptionList();
        subject5.answerList.add(2);
        subjectList.add(subject5);

        Subject subject6 = new Subject();
        subject6.problem = "8.AO+CA+OC=（）";
        subject6.optionList = Option.getOptionList();
        subject6.answerList.add(1);
        subjectList.add(subject6);

        return subjectList;
    }

    /**
     * Returns ten sample questions, all single choice, each with one answer index.
     */
    public static List<Subject> getEnglishSubjectList() {
        List<Subject> subjectList = new ArrayList<>();

        Subject subject1 = new Subject();
        subject1.problem = "1、–Mum, ______ is my new friend, Daming.---Nice to meet you, Daming";
        subject1.optionList = Option.getOptionList();
        subject1.answerList.add(2);
        subjectList.add(subject1);

        Subject subject2 = new Subject();
        subject2.problem = "2、--- _________________?--- I’m fine, thanks.";
        subject2.optionList = Option.getOptionList();
        subject2.answerList.add(3);
        subjectList.add(subject2);

        Subject subject3 = new Subject();
        subject3.problem = "3、–Well, ______ do you spell your name, Tom?---T-O-M, Tom.";
        subject3.optionList = Option.getOptionList();
        subject3.answerList.add(1);
        subjectList.add(subject3);

        Subject subject4 = new Subject();
        subject4.problem = "4、–Is there a man under the tree?--_______.";
        subject4.optionList = Option.getOptionList();
        subject4.answerList.add(2);
        subjectList.add(subject4);

        Subject subject5 = new Subject();
        subject5.problem = "5、—Would you like some food, Lingling?---Sure, I`d like some_______.";
        subject5.optionList = Option.getOptionList();
        subject5.answerList.add(3);
        subjectList.add(subject5);

        Subject subject6 = new Subject();
        subject6.problem = "6、Our new school is very big. There ____ many students and teachers in our school.";
        subject6.optionList = Option.getOptionList();
        subject6.answerList.add(2);
        subjectList.add(subject6);

        Subject subject7 = new Subject();
        subject7.problem = "7、David Smith is our English teacher. We often call him_____.";
        subject7.optionList = Option.getOptionList();
        subject7.answerList.add(1);
        subjectList.add(subject7);

        Subject subject8 = new Subject();
        subject8.problem = "8、My uncle is an _____ in a theater";
        subject8.optionList = Option.getOptionList();
        subject8.answerList.add(0);
        subjectList.add(subject8);

        Subject subject9 = new Subject();
        subject9.problem = "9、–What`s the weather like in ______ in Wenzhou?--It`s cold.";
        subject9.optionList = Option.getOptionList();
        subject9.answerList.add(2);
        subjectList.add(subject9);

        Subject subject10 = new Subject();
        subject10.problem = "10、–What`s this in English?-- It`s _______  red apple.";
        subject10.optionList = Option.getOptionList();
        subject10.answerList.add(0);
        subjectList.add(subject10);

        return subjectList;
    }

    /**
     * List.contains compares with Option.equals, and Option declares no equals of its own, so only
     * the very same instance from this subject's optionList counts; a new Option('B', "") never
     * matches.
     */
    public boolean correct(Option option) {
        return getAnswerList().contains(option);
    }

    /**
     * Builds a fresh list on each call by looking up each stored index in optionList, so indices
     * [1, 2] give options B and C; an index at or past optionList's size throws
     * IndexOutOfBoundsException.
     */
    public List<Option> getAnswerList() {
        List<Option> answerList = new ArrayList<>();

        for (int position : this.answerList) {
            answerList.add(this.optionList.get(position));
        }
        return answerList;
    }

    @Override
    public Text getText(Context context) {
        text.title = problem;
        text.summary = "reply: ";
        if (replyList.size() > 0) {
            text.summary += replyList.get(0).sign;
        } else {
            text.summary += "no reply";
        }
        text.summary += " (answer: ";
        if (getAnswerList().size() > 0) {
            text.summary += getAnswerList().get(0).sign + ")";
        } else {
            text.summary += "no answer)";
        }

        // Green only when a first result exists and is true; no results or a false first result
        // give red.
        if (resultList.size() > 0 && resultList.get(0)) {
            text.summaryColor = context.getResources().getColor(R.color.color_zx_green);
        } else {
            text.summaryColor = context.getResources().getColor(R.color.red);
        }

        return text;
    }

    public Type getType() {
        // A null type is replaced with CHOICE_SINGLE and stored, so callers never receive null.
        if (type == null) {
            type = Type.CHOICE_SINGLE;
        }
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
