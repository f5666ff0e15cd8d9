package pay.clientZfb;

/**
 * The status read from the Alipay client's result string ("resultStatus={9000};memo={...};
 * result={...}"): 9000 is paid, 8000 is being confirmed, 6001 is cancelled, others failed.
 */
public class AlipayResult {

    public String resultStatus;

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }
}
