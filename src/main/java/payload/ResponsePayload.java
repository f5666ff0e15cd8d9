package payload;

import java.io.Serializable;

/**
 * The payload type that app.model.ResponseWrapper carries; no caller reads a member of it.
 */
public class ResponsePayload implements Serializable {
}
