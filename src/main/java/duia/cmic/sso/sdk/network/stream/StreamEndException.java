package duia.cmic.sso.sdk.network.stream;

import java.io.IOException;

/** Thrown by a BlockStreamCodec subclass when the input has no further chunk: it ends the transform loop. */
public class StreamEndException extends IOException {
}
