package com.example.duia.olqbank.common;

/**
 * The type codes of the question bank's titles, numbered as the older bank numbers them
 * (question_bank's QBankTypeCodes): 1 single choice, 2 multiple choice, 3 true/false, 6 fill in the
 * blank, 7 uncertain choice, 8 accounting entry, 10 short answer.
 */
public final class PaperTypeHelper {
    public static final int TITLE_TYPE_1 = 1;
    public static final int TITLE_TYPE_2 = 2;
    public static final int TITLE_TYPE_3 = 3;
    public static final int TITLE_TYPE_4 = 4;
    public static final int TITLE_TYPE_5 = 5;
    public static final int TITLE_TYPE_6 = 6;

    private PaperTypeHelper() {
    }
}
