package codec;

import java.io.IOException;

/** Thrown by {@link Base64Decoder#decodeAtom} when the input ends before an atom starts: nothing is left to decode. */
public class StreamExhaustedException extends IOException {
}
