package commitment;

import java.security.SecureRandom;

import org.bouncycastle.crypto.k_2;
import org.bouncycastle.crypto.l_2;
import org.bouncycastle.crypto.r_2;
import org.bouncycastle.crypto.u_2;
import org.bouncycastle.crypto.x_2;

/**
 * This class implements a digest commitment scheme. This is a protocol which allows for a committer
 * to produce and send a commitment to a verifier, such that the verifier cannot determine the
 * committed-to value, and the committer has bound themselves to a particular value which they can
 * reveal to the verifier later.
 */
public class DigestCommitment implements l_2 {

  private final u_2 digest;
  private final int digestSize;
  private final SecureRandom random;

  public DigestCommitment(
      x_2 digest,
      SecureRandom random) {
    this.digest = digest;
    this.digestSize = digest.m();
    this.random = random;
  }

  /**
   * Uses the one digest held by this instance, so calls must not overlap. The secret and the
   * message are hashed back to back.
   */
  private byte[] computeDigest(byte[] secret, byte[] message) {
    byte[] output = new byte[digest.i()];
    digest.update(secret, 0, secret.length);
    digest.update(message, 0, message.length);
    digest.c(output, 0);
    return output;
  }

  /**
   * Test a commitment to see if it is for the given message. The message must be shorter than
   * the digest size, such that a random secret can be appended to the message to bring its length
   * up to the size of the digest.
   */
  @Override
  public boolean a(k_2 commitment, byte[] message) {
    // The secret plus the message must total exactly digestSize, as b produces; any other length
    // throws r_2 rather than returning false.
    if (message.length + commitment.b().length != digestSize) {
      throw new r_2("Message and witness secret lengths do not match.");
    }

    byte[] actual = computeDigest(commitment.b(), message);
    byte[] expected = commitment.a();
    return org.bouncycastle.util.a_2.G(expected, actual);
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
  public k_2 b(byte[] message) {
    // Messages up to half of digestSize are accepted, so the secret is never shorter than the
    // message. With digestSize 32, a 10-byte message gets a 22-byte secret and an empty one gets
    // 32.
    if (message.length > digestSize / 2) {
      throw new r_2("Message to be committed to too large for digest.");
    }

    byte[] secret = new byte[digestSize - message.length];
    random.nextBytes(secret);
    return new k_2(secret, computeDigest(secret, message));
  }
}
