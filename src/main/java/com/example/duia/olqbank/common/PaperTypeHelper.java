package com.example.duia.olqbank.common;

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

    private PaperTypeHelper() {
    }
}
