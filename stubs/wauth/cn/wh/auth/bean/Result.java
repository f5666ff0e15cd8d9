// Stand-in for the cn.wh.auth identity-authentication SDK (not served): no authentication service can be reached
// here, so every request ends in a failure result.
package cn.wh.auth.bean;

public class Result {
    private final String resultCode;
    private final String resultDesc;
    private final ResultData resultData;

    public Result(String resultCode, String resultDesc, ResultData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultData getResultData() {
        return resultData;
    }

    @Override
    public String toString() {
        return "Result{" + resultCode + ", " + resultDesc + "}";
    }

    public static class ResultData {
        private String idCardAuthData;
        private String certPwdData;
        private String extrasData;

        public String getIdCardAuthData() {
            return idCardAuthData;
        }

        public String getCertPwdData() {
            return certPwdData;
        }

        public String getExtrasData() {
            return extrasData;
        }
    }
}
