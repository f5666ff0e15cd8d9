/*
 * Groups integer codes by kind into nested interfaces, so callers can name a value such as
 * QbankCodes.HttpStatusCodes.okCode instead of writing a bare number. Every member is implicitly
 * public, static and final and is set to a constant value. Each is therefore a compile-time
 * constant that can serve as a switch case label and is copied into the code that reads it, so any
 * user must be recompiled after a value changes. RequestCodes repeats the message type numbers of
 * QbankConstants, and QbankEventDispatcher takes its case for 15 from here.
 */
package com.evdanix.qbank.api;

public interface QbankCodes {

    interface ViewStateCodes {
        int stateOne = 1;
        int stateTwelve = 12;
        int stateEleven = 11;
        int stateTen = 10;
        int stateEight = 8;
        int stateSeven = 7;
        int stateNineteen = 19;
    }

    interface StepCodes {
        int stepOne = 1;
        int stepTwo = 2;
        int stepThree = 3;
        int stepFour = 4;
        int stepFive = 5;
        int stepSix = 6;
    }

    /**
     * Not every value in this group is an HTTP status: 1005 and -10000 lie outside the three-digit
     * status range, so a code compared against this group need not have come from a response
     * status line.
     */
    interface HttpStatusCodes {
        int okCode = 200;
        int unauthorizedCode = 401;
        int redirectCode = 301;
        int foundCode = 302;
        int tokenInvalidCode = 1005;
        int serverErrorCode = 501;
        int networkErrorCode = -10000;

        int errorCodeA = 1002;
        int errorCodeB = 550;
        int errorCodeC = 552;
    }

    /**
     * Includes 0 and a negative value. An int field that was never assigned reads as 0 and so
     * matches sourceZero, and the same holds for resultZero in ResultCodes.
     */
    interface SourceCodes {
        int sourceMinusOne = -1;
        int sourceZero = 0;
        int sourceTwo = 2;
        int sourceHundred = 100;
    }

    interface ResultCodes {
        int resultMinusOne = -1;
        int resultZero = 0;
        int resultOne = 1;
        int resultFive = 5;
    }

    interface EventTypeCodes {
        int eventOne = 1;
        int eventTwo = 2;
        int eventThree = 3;
        int eventFour = 4;
        int eventFive = 5;
        int eventEight = 8;
        int eventNine = 9;
        int eventTen = 10;
        int eventTwelve = 12;
        int eventSixteen = 16;
        int eventEighteen = 18;
        int eventNineteen = 19;
        int eventTwenty = 20;
        int eventTwentyOne = 21;
        int eventTwentyTwo = 22;
        int eventTwentyFour = 24;
        int eventTwentySix = 26;
        int eventTwentySeven = 27;
        int eventMinus447 = -447;
        int eventMinus445 = -445;
        int eventMinus446 = -446;
    }

    interface ActionCodes {
        int actionOne = 1;
        int actionTwo = 2;
        int actionThree = 3;
        int actionFour = 4;
        int actionSix = 6;
        int actionSeven = 7;
        int actionEight = 8;
        int actionNine = 9;
        int actionTen = 10;
        int actionMinusHundred = -100;
    }

    /**
     * flagOff is 2 rather than 0, so a default 0 matches neither flag.
     */
    interface FlagCodes {
        int flagOn = 1;
        int flagOff = 2;
    }

    interface ModeCodes {
        int modeOne = 1;
        int modeTwo = 2;
        int modeThree = 3;
    }

    /**
     * These two are declared long, unlike the int fifteenCode beside them.
     */
    long negativeNineCode = -9;
    long negativeEightCode = -8;
    int fifteenCode = 15;

    interface TypeCodes {
        int typeOne = 1;
        int typeTwo = 2;
        int typeThree = 3;
    }

    interface RequestCodes {
        int examInfosRequest = 1;
        int testChapterRequest = 2;
        int papersListRequest = 3;
        int goChapterRequest = 4;
        int goLv2ChapterRequest = 5;
        int historyRequest = 6;
        int specialsRequest = 7;
        int textDownTaskRequest = 8;
        int textDownTaskStateRequest = 9;
        int skinTypeRequest = 10;
        int zjModeRequest = 11;
        int zjModeSelectedRequest = 12;
        int fontSizeRequest = 13;
        int fontSizeSettingRequest = 14;
        int pdfHomeworkRequest = 15;
        int qrCodePaperRequest = 16;
        int openPdfRequest = 17;
        int reciteRequest = 18;
    }
}
