package com.example.duia.olqbank.common;

import android.content.Context;

import com.example.duia.olqbank.bean.TypeCodeSort;

import java.util.ArrayList;

/**
 * The type codes of the question bank's titles, numbered as the older bank numbers them
 * (question_bank's QBankTypeCodes): 1 single choice, 2 multiple choice, 3 true/false, 6 fill in the
 * blank, 7 uncertain choice, 8 accounting entry, 9 practice (shown with its analysis only), 10 short
 * answer. The answer screen
 * shows 1, 2, 3 and 7 on the choice page (JIANDAN_TYPE_*), 6 and 8 on the entry page (FENLU_TYPE_*)
 * and the rest, which is not scored, on the text page.
 */
public final class PaperTypeHelper {
    public static final int TITLE_TYPE_1 = 1;
    public static final int TITLE_TYPE_2 = 2;
    public static final int TITLE_TYPE_3 = 3;
    public static final int TITLE_TYPE_4 = 4;
    public static final int TITLE_TYPE_5 = 5;
    public static final int TITLE_TYPE_6 = 6;

    public static final int SINGLE_CHOICE = 1;
    public static final int MULTIPLE_CHOICE = 2;
    public static final int JUDGMENT = 3;
    public static final int TYPE_TIANKONG = 6;
    public static final int INDEFINITE_CHOICE = 7;
    public static final int TYPE_FENLU = 8;
    public static final int TITLE_TYPE_SINGLE_CHOICE = SINGLE_CHOICE;
    public static final int TITLE_TYPE_JUDGE = JUDGMENT;
    public static final int TITLE_TYPE_FENLU = TYPE_FENLU;
    public static final int JIANDAN_TYPE_ONE = SINGLE_CHOICE;
    public static final int JIANDAN_TYPE_TWO = MULTIPLE_CHOICE;
    public static final int JIANDAN_TYPE_THREE = JUDGMENT;
    public static final int JIANDAN_TYPE_FOUR = INDEFINITE_CHOICE;
    public static final int FENLU_TYPE_ONE = TYPE_TIANKONG;
    public static final int FENLU_TYPE_TWO = TYPE_FENLU;
    /** A practice title (9, QBankTypeCodes.PRACTICE): no input, its analysis is its answer. */
    public static final int ANALYSIS_ONLY = 9;

    /** Titles of this type have no answer to judge: the report counts them right. */
    public static final int DEFAULT_TYPE = ANALYSIS_ONLY;
    /** The number the report gives its next title. */
    public static int currentIndex;

    public PaperTypeHelper() {
    }

    /** The title types in the report's order, with their names. */
    public ArrayList<TypeCodeSort> getSortList(Context context) {
        ArrayList<TypeCodeSort> list = new ArrayList<TypeCodeSort>();
        list.add(new TypeCodeSort(SINGLE_CHOICE, "单选题"));
        list.add(new TypeCodeSort(MULTIPLE_CHOICE, "多选题"));
        list.add(new TypeCodeSort(JUDGMENT, "判断题"));
        list.add(new TypeCodeSort(INDEFINITE_CHOICE, "不定项选择题"));
        list.add(new TypeCodeSort(TYPE_TIANKONG, "填空题"));
        list.add(new TypeCodeSort(TYPE_FENLU, "会计分录题"));
        list.add(new TypeCodeSort(ANALYSIS_ONLY, "实务操作题"));
        list.add(new TypeCodeSort(10, "简答题"));
        return list;
    }
}
