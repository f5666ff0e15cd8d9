package commitment;

import java.security.SecureRandom;

import org.bouncycastle.crypto.Commitment;
import org.bouncycastle.crypto.Committer;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.ExtendedDigest;

/**
 * This class implements a digest commitment scheme. This is a protocol which allows for a committer
 * to produce and send a commitment to a verifier, such that the verifier cannot determine the
 * committed-to value, and the committer has bound themselves to a particular value which they can
 * reveal to the verifier later.
 */
public class DigestCommitment implements Committer {

  private final Digest digest;
  private final int digestSize;
  private final SecureRandom random;

  public DigestCommitment(
      ExtendedDigest digest,
      SecureRandom random) {
    this.digest = digest;
    this.digestSize = digest.getByteLength();
    this.random = random;
  }

  /**
   * Uses the one digest held by this instance, so calls must not overlap. The secret and the
   * message are hashed back to back.
   */
  private byte[] computeDigest(byte[] secret, byte[] message) {
    byte[] output = new byte[digest.getDigestSize()];
    digest.update(secret, 0, secret.length);
    digest.update(message, 0, message.length);
    digest.doFinal(output, 0);
    return output;
  }

  /**
   * Test a commitment to see if it is for the given message. The message must be shorter than
   * the digest size, such that a random secret can be appended to the message to bring its length
   * up to the size of the digest.
   */
  @Override
  public boolean isRevealed(Commitment commitment, byte[] message) {
    // The secret plus the message must total exactly digestSize, as b produces; any other length
    // throws DataLengthException rather than returning false.
    if (message.length + commitment.getSecret().length != digestSize) {
      throw new DataLengthException("Message and witness secret lengths do not match.");
    }

    byte[] actual = computeDigest(commitment.getSecret(), message);
    byte[] expected = commitment.getCommitment();
    return org.bouncycastle.util.Arrays.constantTimeAreEqual(expected, actual);
  }

  /**
   * Create a commitment to the given message. The message must be shorter than the digest size,
   * such that a random secret can be appended to the message to bring its length up to the size of
   * the digest.
   *
   * @param message The message to commit to.
   * @return A commitment to the message.
   */
  @Override
  public Commitment commit(byte[] message) {
    // Messages up to half of digestSize are accepted, so the secret is never shorter than the
    // message. With digestSize 32, a 10-byte message gets a 22-byte secret and an empty one gets
    // 32.
    if (message.length > digestSize / 2) {
      throw new DataLengthException("Message to be committed to too large for digest.");
    }

    byte[] secret = new byte[digestSize - message.length];
    random.nextBytes(secret);
    return new Commitment(secret, computeDigest(secret, message));
  }
}
