package com.evdanix.qbank.question_bank.constant;

/**
 * The old question bank's codes: a question's type (the numbers of {@code db.TypeCodeUtil}: 1 single choice,
 * 2 multiple choice, 3 true/false, 6 fill in the blank, 7 uncertain choice, 8 accounting entry, 9 practice,
 * 10 short answer; the answer screen counts 6 as a multi-item and 8 as a matching question) and a paper's
 * state (3: handed in).
 */
public final class QBankTypeCodes {
    public static final int SINGLE_CHOICE = 1;
    public static final int MULTI_CHOICE = 2;
    public static final int JUDGE = 3;
    public static final int FILL_BLANK = 6;
    public static final int UNCERTAIN_CHOICE = 7;
    public static final int ACCOUNTING = 8;
    public static final int PRACTICE = 9;
    public static final int BRIEF = 10;
    public static final int SHORT_ANSWER = 10;
    public static final int SINGLE_SELECT = SINGLE_CHOICE;
    public static final int MULTI_SELECT = MULTI_CHOICE;
    public static final int TRUE_FALSE = JUDGE;
    public static final int BLANK_FILL = FILL_BLANK;
    public static final int FILL_BLANK_ITEM = FILL_BLANK;
    public static final int MULTI_ITEM = 6;
    public static final int MATCHING = 8;

    public static final int COMPLETED = 3;
    public static final int PAPER_STATUS_END = COMPLETED;

    private QBankTypeCodes() {
    }
}
