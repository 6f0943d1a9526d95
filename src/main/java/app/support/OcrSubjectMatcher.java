/*
 * Assigns OCR-recognised answer letters to quiz subjects and marks each answer right or wrong.
 * matchSubjects copies the OCR lines first. For each subject, extractProblemText takes the first
 * line scoring above 0.5 against the problem, prefixes a short preceding line judged to be on the
 * same row, and removes the matched line from the copy so later subjects cannot reuse it.
 * findOption then picks the option sign that appears earliest in that text and appends it to
 * replyList, and checkAnswers appends one correctness flag per reply to resultList. Subjects are
 * changed in place, but the caller's OCR list is not.
 */
package app.support;

import android.text.TextUtils;

import com.calmeren.school.entity.baidu.ocr.WordResult;
import com.calmeren.school.entity.subject.Option;
import com.calmeren.school.entity.subject.Subject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.similarity.LevenshteinDistance;

public class OcrSubjectMatcher {
    public static List<Subject> checkAnswers(List<Subject> subjects) {
        for (Subject subject : subjects) {
            for (Option answer : subject.replyList) {
                // Appends rather than replaces, so running this twice on the same subjects doubles
                // resultList.
                boolean correct = subject.correct(answer);
                subject.resultList.add(correct);
            }
        }
        return subjects;
    }

    public static List<Subject> matchSubjects(List<WordResult> wordResults, List<Subject> subjects) {
        // The copy lets extractProblemText remove matched lines without touching the caller's
        // list.
        ArrayList<WordResult> temp = new ArrayList<>(wordResults);
        assignOptions(temp, subjects);//依题分配算法（其中可能有误判）
        checkAnswers(subjects);//检查答案是否正确
        return subjects;
    }

    /**
     * 判断两个识别结果是否属于同一行
     * @param front 前一个识别结果
     * @param after 后一个识别结果
     * @return 是否属于同一行
     */
    public static boolean isSameLine(WordResult front,WordResult after){
        // A front line can be joined only if it has at most 3 characters and its top is less than
        // 20 above the next line's top; a negative difference also passes.
        if (front.words.length()>3){
            //前一段文字超过3个字时不视为同一行
            return false;
        }
        //两行顶部的距离小于 20 就算属于同一行
        int random = 20;
        int distance = after.location.top - front.location.top;
        return distance < random;
    }

    /**
     * 依题分配ABCD到题目list（其中可以会误判）
     *
     * @return java.util.List<com.calmeren.school.entity.subject.Subject>
     */
    public static List<Subject> assignOptions(List<WordResult> wordResults, List<Subject> subjects) {
        for (Subject subject : subjects) {
            String problemText = extractProblemText(wordResults, subject);
            if (TextUtils.isEmpty(problemText)) {
                continue;
            }
            Option ABCD = findOption(problemText, subject.optionList);
            if (ABCD != null) {
                subject.replyList.add(ABCD);
            }
        }
        return subjects;
    }

    public static Option findOption(String problemText, List<Option> optionList) {
        // Keeps the option whose sign occurs earliest, and on equal positions keeps the one
        // earlier in optionList. For example, in "1.B C" with signs A, B and C, A is absent, B is
        // at 2 and C at 4, so B is returned. If no sign is found, the result is null.
        int index = -1, min = -1;
        for (int i = 0; i < optionList.size(); i++) {
            int reIndex = problemText.indexOf(optionList.get(i).sign);
            //初始化第一个
            if (reIndex != -1 && index == -1) {
                min = reIndex;
                index = i;
            }
            //取位置最靠前的选项
            if (reIndex != -1 && reIndex < min) {
                if (reIndex==0){
                    //位于开头，直接返回
                    return optionList.get(i);
                }
                min = reIndex;
                index = i;
            }
        }
        if (index != -1) {
            return optionList.get(index);
        } else {
            return null;
        }
    }

    /**
     * 抽出题目所在行的文本，待判答案
     *
     * @return 题目所在行的文本，找不到时为空字符串
     */
    public static String extractProblemText(List<WordResult> wordResults,Subject currentSubject) {
        String lineText = "";
        int curLocation = -1;
        for (int i = 0; i < wordResults.size(); i++) {
            WordResult currentWordResult = wordResults.get(i);
            //找到与题目相似度足够高的识别行
            float similarity = OcrSubjectMatcher.similarity(currentWordResult.words,currentSubject.problem);
            // The first line above 0.5 wins; later lines are not checked, even if they would match
            // better.
            if (similarity>0.5f){
                lineText=lineText+currentWordResult.words;
                curLocation = i;
                break;
            }
        }
        if (curLocation - 1 >= 0){
            //前一行与当前行属于同一行时，拼接到前面
            if (OcrSubjectMatcher.isSameLine(wordResults.get(curLocation-1),wordResults.get(curLocation))) {
                lineText = wordResults.get(curLocation-1).words+ lineText;
            }
        }
        if (curLocation != -1){
            //删除已匹配的行，避免重复匹配
            wordResults.remove(curLocation);
        }
        return lineText;
    }

    /**
     * 返回的是一个相似度，外边进行筛选
     * @param cha 已知的字符串
     * @param str 需要对比的字符串
     * @return float 相似度
     */
    public static float similarity(String cha, String str) {
        // Strips whitespace, both kinds of parentheses and underscores, then compares only the
        // first min-length characters of each string. For example, "abcd" against "abxdef"
        // compares "abcd" with "abxd", distance 1, giving 0.75. If either string is empty after
        // stripping, 0/0 gives NaN, which fails the caller's > 0.5 test.
        cha = cha.replaceAll("[\\s()（）_]", "");
        str = str.replaceAll("[\\s()（）_]", "");
        int finalIndex = Math.min(cha.length(), str.length());
        String chaSub = cha.substring(0, finalIndex);
        String strSub = str.substring(0, finalIndex);
        // 编辑矩离越小，说明相似度越佳
        float editDistance = LevenshteinDistance.getDefaultInstance().apply(chaSub, strSub);
        float res = 1 - editDistance / chaSub.length();
        return res;
    }
}
