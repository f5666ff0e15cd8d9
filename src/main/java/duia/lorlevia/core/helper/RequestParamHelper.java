package duia.lorlevia.core.helper;

/**
 * Common request parameter of the community list requests: the user type ("ut"). The older pages
 * carry no user type of their own, so they ask as an ordinary user (0), as the replay pages do
 * when no "ut" argument is given.
 */
public class RequestParamHelper {

    private static final RequestParamHelper INSTANCE = new RequestParamHelper();

    public static RequestParamHelper getInstance() {
        return INSTANCE;
    }

    public int getRequestParam() {
        return 0;
    }
}
