/*
 * Groups the module's shared int codes and string keys into four nested interfaces. StatusCodes,
 * ResultCodes and ActionKeys keep their values as instance fields of a final holder class that has
 * a private constructor and one static INSTANCE; the interface exposes that instance, and the
 * values are read through getters. TypeCodes instead keeps compile-time constants, both on the
 * interface and on its holder. StatusCodes and ResultCodes add static helpers, and ResultCodes
 * also copies some values into interface fields, so the same number is often reachable under
 * several names.
 */
package com.evdanix.qbank_transfer;

import org.jetbrains.annotations.NotNull;

public interface QbankConstants {
    //状态码
    interface StatusCodes {

        @NotNull
        StatusCodesHolder INSTANCE = StatusCodesHolder.INSTANCE;

        /** A wrong-question or favourites list opens unanswered (-1), as QbankLauncher(ctx, -447, -1). */
        static int defaultStatus() { return INSTANCE.answerMode(); }

        /**
         * The holder's own INSTANCE field is package-private, so code outside this package reaches
         * these values only through StatusCodes.INSTANCE.
         */
        final class StatusCodesHolder {
            static final StatusCodesHolder INSTANCE;

            /**
             * These are instance fields set in the constructor, not static constants, so they
             * cannot appear as switch case labels and must be read through the getters.
             */
            private final int ZERO;

            private final int MINUS_ONE;

            private final int TWO;

            private final int HUNDRED;

            /**
             * Private, so the static block below creates the only instance.
             */
            private StatusCodesHolder() {
                ZERO = 0;
                MINUS_ONE = -1;
                TWO = 2;
                HUNDRED = 100;
            }

            static {
                INSTANCE = new StatusCodesHolder();
            }

            /**
             * getHundred and reviewMode both return 100, getTwo and reportMode both return 2, and
             * getMinusOne and answerMode both return -1; changing one field's value changes every
             * name that reads it.
             */
            public final int getHundred() {
                return HUNDRED;
            }

            /** The status a paper opens in: 100 corrected (review), -1 not yet answered, 2 its report. */
            public final int reviewMode() {
                return HUNDRED;
            }

            /**
             * defaultStatus delegates here, so it also yields -1.
             */
            public final int answerMode() {
                return MINUS_ONE;
            }

            public final int reportMode() {
                return TWO;
            }

            public final int getTwo() {
                return TWO;
            }

            public final int getMinusOne() {
                return MINUS_ONE;
            }

            /**
             * 0 has no alias name; it is reached only through this getter.
             */
            public final int getZero() {
                return ZERO;
            }
        }
    }

    //支持Java中的switch,带上 TypeCodes.SIX
    //支持Kotlin中的when,带上 TypeCodes.SIX
    interface TypeCodes {
        /**
         * Interface fields are implicitly public static final, and these have constant
         * initialisers, so Java switch labels and Kotlin when branches can use TypeCodes.ONE
         * through EIGHTEEN directly.
         */
        final int ONE = 1;

        final int TWO = 2;

        final int THREE = 3;

        final int FOUR = 4;

        final int FIVE = 5;

        final int SIX = 6;

        final int SEVEN = 7;

        final int EIGHT = 8;

        final int NINE = 9;

        final int TEN = 10;

        final int ELEVEN = 11;

        final int TWELVE = 12;

        final int THIRTEEN = 13;

        final int FOURTEEN = 14;

        final int FIFTEEN = 15;

        final int SIXTEEN = 16;

        final int SEVENTEEN = 17;

        final int EIGHTEEN = 18;

        /**
         * Gives TypeCodes the same INSTANCE shape as the other groups; the holder has no instance
         * state, because every field in it is static.
         */
        @NotNull
        TypeCodesHolder INSTANCE = TypeCodesHolder.INSTANCE;

        /**
         * Repeats the values 1 to 18 as public static final constants. Nothing ties them to the
         * interface fields above, so editing one set leaves the other unchanged.
         */
        final class TypeCodesHolder {
            public static final int ONE = 1;

            public static final int TWO = 2;

            public static final int THREE = 3;

            public static final int FOUR = 4;

            public static final int FIVE = 5;

            public static final int SIX = 6;

            public static final int SEVEN = 7;

            public static final int EIGHT = 8;

            public static final int NINE = 9;

            public static final int TEN = 10;

            public static final int ELEVEN = 11;

            public static final int TWELVE = 12;

            public static final int THIRTEEN = 13;

            public static final int FOURTEEN = 14;

            public static final int FIFTEEN = 15;

            public static final int SIXTEEN = 16;

            public static final int SEVENTEEN = 17;

            public static final int EIGHTEEN = 18;

            static final TypeCodesHolder INSTANCE = new TypeCodesHolder();

            /**
             * Private, leaving the static INSTANCE as the one instance.
             */
            private TypeCodesHolder() {
            }
        }
    }

    //结果码
    interface ResultCodes {

        /**
         * Reading this field first runs ResultCodesHolder's static initialiser, so the interface
         * fields below, which call its getters, see built values. Those fields are set by method
         * calls, not constant expressions: although implicitly static final, they are not
         * compile-time constants and cannot serve as Java switch case labels. Only nine of the
         * holder's sixteen values are copied into them.
         */
        @NotNull
        ResultCodesHolder INSTANCE = ResultCodesHolder.INSTANCE;

        // Kotlin callers read these as ResultCodes.nine etc.; paper types 1 homework, 21 exam point practice
        int one = INSTANCE.getOne(), two = INSTANCE.getTwo(), three = INSTANCE.getThree(), five = INSTANCE.getFive(),
                eight = INSTANCE.getEight(), nine = INSTANCE.getNine(), twelve = INSTANCE.getTwelve(),
                eighteen = INSTANCE.getEighteen(), twentyOne = INSTANCE.getTwentyOne();

        /**
         * Returns the copied field one, so 1; testPaperSource and getOne on the holder give the
         * same value.
         */
        static int homeworkPaperType() { return one; }

        /**
         * Returns twentyOne, so 21, the same value as examPointSource and getTwentyOne.
         */
        static int examPointPaperType() { return twentyOne; }

        /** Paper sources of the wrong-question list (-447, mold "CT") and of favourites (-445, "SC"). */
        static int wrongType() { return INSTANCE.getMinus447(); }

        /**
         * Returns -445 through getMinus445. Together with wrongType's -447, these are the only
         * negative result codes, and neither has an interface field of its own.
         */
        static int collectType() { return INSTANCE.getMinus445(); }

        /**
         * Each int below is an instance field fixed in the private constructor and read through
         * getters; several getters return the same field under different names.
         */
        final class ResultCodesHolder {
            static final ResultCodesHolder INSTANCE = new ResultCodesHolder();

            private final int ONE;

            private final int TWO;

            private final int THREE;

            private final int FOUR;

            private final int FIVE;

            private final int EIGHT;

            private final int NINE;

            private final int TEN;

            private final int TWELVE;

            private final int SIXTEEN;

            private final int EIGHTEEN;

            private final int NINETEEN;

            private final int TWENTY;

            private final int TWENTY_ONE;

            private final int MINUS_447;

            private final int MINUS_445;

            /**
             * Assigns all sixteen finals. The set is not contiguous: 6, 7, 11, 13, 14, 15 and 17
             * have no field here.
             */
            private ResultCodesHolder() {
                ONE = 1;
                TWO = 2;
                THREE = 3;
                FOUR = 4;
                FIVE = 5;
                EIGHT = 8;
                NINE = 9;
                TEN = 10;
                TWELVE = 12;
                SIXTEEN = 16;
                EIGHTEEN = 18;
                NINETEEN = 19;
                TWENTY = 20;
                TWENTY_ONE = 21;
                MINUS_447 = -447;
                MINUS_445 = -445;
            }

            /** Paper type 1, a lesson's homework paper. */
            public final int testPaperSource() {
                // Reads the same field as getOne, so changing ONE changes both names.
                return ONE;
            }

            /** Paper type 21, a lesson's exam-point practice. */
            public final int examPointSource() {
                return TWENTY_ONE;
            }

            /** Paper type 18, the class paper a learning record opens. */
            public final int getPaperType() {
                // Returns EIGHTEEN, the same 18 that getEighteen returns.
                return EIGHTEEN;
            }

            /** Paper type 9, a class's mock exam opened from the course home. */
            public final int getRequestCode() {
                // getRequestCode, getSource and getNine all return the NINE field, 9.
                return NINE;
            }

            public final int getEighteen() {
                return EIGHTEEN;
            }

            /** Source of a mock contest (paper type 9) opened from its report. */
            public final int getSource() {
                return NINE;
            }

            public final int getMinus445() {
                return MINUS_445;
            }

            public final int getNineteen() {
                return NINETEEN;
            }

            /**
             * FOUR, TEN, SIXTEEN, NINETEEN and TWENTY have no interface copy, so callers reach
             * them only through INSTANCE getters like this one.
             */
            public final int getSixteen() {
                return SIXTEEN;
            }

            public final int getOne() {
                return ONE;
            }

            public final int getTen() {
                return TEN;
            }

            public final int getTwentyOne() {
                return TWENTY_ONE;
            }

            public final int getTwelve() {
                return TWELVE;
            }

            public final int getThree() {
                return THREE;
            }

            public final int getNine() {
                return NINE;
            }

            public final int getFive() {
                return FIVE;
            }

            public final int getFour() {
                return FOUR;
            }

            public final int getTwenty() {
                return TWENTY;
            }

            /**
             * Read by wrongType, just as getMinus445 is read by collectType.
             */
            public final int getMinus447() {
                return MINUS_447;
            }

            public final int getTwo() {
                return TWO;
            }

            public final int getEight() {
                return EIGHT;
            }
        }
    }

    //Action键值
    //key Prefix .QBANK_ACTION
    interface ActionKeys {

        /**
         * No key is an interface constant here; every string and int is read through this
         * INSTANCE's getters.
         */
        @NotNull
        ActionKeysHolder INSTANCE = ActionKeysHolder.INSTANCE;

        /**
         * Holds twenty-two string keys and nineteen ints, each private final, set once in the
         * private constructor and each returned by exactly one getter.
         */
        final class ActionKeysHolder {
            static final ActionKeysHolder INSTANCE = new ActionKeysHolder();

            /**
             * Its value starts with a dot, unlike every other key in this holder.
             */
            @NotNull
            private final String actionPrefix;

            @NotNull
            private final String actionTypeKey;


            /**
             * The share keys do not share one prefix: shareSource and shareImg use qbank_share_,
             * while title, content, link, url, appid and path use qbank_action_share_. Search for
             * the exact string rather than a prefix.
             */
            @NotNull
            private final String shareSource;

            @NotNull
            private final String shareTitle;

            @NotNull
            private final String shareContent;

            @NotNull
            private final String shareWeiboContent;

            @NotNull
            private final String shareLink;

            @NotNull
            private final String shareWeiboLink;

            @NotNull
            private final String shareUrl;

            @NotNull
            private final String shareAppId;

            @NotNull
            private final String sharePath;

            @NotNull
            private final String shareImg;

            @NotNull
            private final String appletPath;

            @NotNull
            private final String consultScene;

            @NotNull
            private final String consultPosition;

            @NotNull
            private final String consultTime;

            @NotNull
            private final String loginScene;

            @NotNull
            private final String loginPosition;

            @NotNull
            private final String liaoTopicId;

            /**
             * sharePdf and sharePdfName also use the shorter qbank_share_ prefix.
             */
            @NotNull
            private final String sharePdf;

            @NotNull
            private final String sharePdfName;

            @NotNull
            private final String homePageScrollState;

            /**
             * SIX is declared between TWO and THREE; the order has no effect, because each field
             * is assigned by name.
             */
            private final int ONE;

            private final int TWO;

            private final int SIX;

            private final int THREE;

            private final int FOUR;

            private final int FIVE;

            private final int SEVEN;

            private final int EIGHT;

            private final int NINE;

            private final int TEN;

            private final int ELEVEN;

            private final int TWELVE;

            private final int THIRTEEN;

            private final int FOURTEEN;

            private final int FIFTEEN;

            private final int SIXTEEN;

            private final int SEVENTEEN;

            private final int EIGHTEEN;

            /**
             * HUNDRED is the only int above 18 in this holder.
             */
            private final int HUNDRED;

            /**
             * Changing a string here changes the key that every caller of its getter sees, so
             * anything keyed under the old string would no longer match.
             */
            private ActionKeysHolder() {
                actionPrefix = ".QBANK_ACTION";
                actionTypeKey = "QBANK_ACTION_TYPE";
                shareSource = "qbank_share_source";
                shareTitle = "qbank_action_share_title";
                shareContent = "qbank_action_share_content";
                shareWeiboContent = "qbank_action_share_weibo_content";
                shareLink = "qbank_action_share_link";
                shareWeiboLink = "qbank_action_share_weibo_link";
                shareUrl = "qbank_action_share_url";
                shareAppId = "qbank_action_share_appid";
                sharePath = "qbank_action_share_path";
                shareImg = "qbank_share_img";
                appletPath = "qbank_action_applet_path";
                consultScene = "qbank_consult_scene";
                consultPosition = "qbank_consult_position";
                consultTime = "qbank_consult_time";
                loginScene = "qbank_login_scene";
                loginPosition = "qbank_login_position";
                liaoTopicId = "qbank_action_liao_topic_id";
                sharePdf = "qbank_share_pdf";
                sharePdfName = "qbank_share_pdf_name";
                homePageScrollState = "qbank_action_home_page_scrollstate";
                ONE = 1;
                TWO = 2;
                SIX = 6;
                THREE = 3;
                FOUR = 4;
                FIVE = 5;
                SEVEN = 7;
                EIGHT = 8;
                NINE = 9;
                TEN = 10;
                ELEVEN = 11;
                TWELVE = 12;
                THIRTEEN = 13;
                FOURTEEN = 14;
                FIFTEEN = 15;
                SIXTEEN = 16;
                SEVENTEEN = 17;
                EIGHTEEN = 18;
                HUNDRED = 100;
            }

            public final int getThirteen() {
                return THIRTEEN;
            }

            public final int getEleven() {
                return ELEVEN;
            }

            public final int getTwo() {
                return TWO;
            }

            public final int getHundred() {
                return HUNDRED;
            }

            public final int getEight() {
                return EIGHT;
            }

            public final int getFifteen() {
                return FIFTEEN;
            }

            public final int getSeven() {
                return SEVEN;
            }

            public final int getFour() {
                return FOUR;
            }

            public final int getSeventeen() {
                return SEVENTEEN;
            }

            public final int getTen() {
                return TEN;
            }

            public final int getNine() {
                return NINE;
            }

            public final int getEighteen() {
                return EIGHTEEN;
            }

            public final int getSixteen() {
                return SIXTEEN;
            }

            public final int getOne() {
                return ONE;
            }

            public final int getSix() {
                return SIX;
            }

            @NotNull
            public final String getActionPrefix() {
                return actionPrefix;
            }

            @NotNull
            public final String getAppletPath() {
                return appletPath;
            }

            @NotNull
            public final String getConsultPosition() {
                return consultPosition;
            }

            @NotNull
            public final String getConsultScene() {
                return consultScene;
            }

            @NotNull
            public final String getConsultTime() {
                return consultTime;
            }

            @NotNull
            public final String getHomePageScrollState() {
                return homePageScrollState;
            }

            @NotNull
            public final String getLiaoTopicId() {
                return liaoTopicId;
            }

            @NotNull
            public final String getLoginPosition() {
                return loginPosition;
            }

            @NotNull
            public final String getLoginScene() {
                return loginScene;
            }

            @NotNull
            public final String getShareAppId() {
                return shareAppId;
            }

            @NotNull
            public final String getShareContent() {
                return shareContent;
            }

            @NotNull
            public final String getShareImg() {
                return shareImg;
            }

            @NotNull
            public final String getShareLink() {
                return shareLink;
            }

            @NotNull
            public final String getSharePath() {
                return sharePath;
            }

            @NotNull
            public final String getSharePdf() {
                return sharePdf;
            }

            @NotNull
            public final String getSharePdfName() {
                return sharePdfName;
            }

            @NotNull
            public final String getShareSource() {
                return shareSource;
            }

            @NotNull
            public final String getShareTitle() {
                return shareTitle;
            }

            @NotNull
            public final String getShareUrl() {
                return shareUrl;
            }

            @NotNull
            public final String getShareWeiboContent() {
                return shareWeiboContent;
            }

            @NotNull
            public final String getShareWeiboLink() {
                return shareWeiboLink;
            }

            /**
             * Returns QBANK_ACTION_TYPE, which, besides the prefix, is the only key written in
             * upper case and without the qbank_ lead.
             */
            @NotNull
            public final String getActionTypeKey() {
                return actionTypeKey;
            }

            public final int getThree() {
                return THREE;
            }

            public final int getFive() {
                return FIVE;
            }

            public final int getTwelve() {
                return TWELVE;
            }

            /**
             * The int getters are declared in no numeric order, so look them up by name.
             */
            public final int getFourteen() {
                return FOURTEEN;
            }
        }
    }
}
