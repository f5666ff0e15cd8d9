package pay.utils;

import java.util.Map;

/** The status of the Alipay client's result map (payV2): 9000 is paid, others are not. */
public class ResultStatus {

    private String resultStatus;

    public ResultStatus(Map<?, ?> rawResult) {
        Object status = rawResult == null ? null : rawResult.get("resultStatus");
        resultStatus = status == null ? null : status.toString();
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
