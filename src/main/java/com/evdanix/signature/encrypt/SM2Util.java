package com.evdanix.signature.encrypt;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 public-key encryption (curve sm2p256v1, cipher text in C1C3C2 order) of values sent to the
 * server, with Bouncy Castle's SM2Engine.
 */
public class SM2Util {

    /**
     * Encrypts the text (UTF-8) with the public key given as hex of the uncompressed point
     * ("04..."); the cipher text comes back as lower-case hex, "" when the key or text can't be used.
     */
    public static String encrypt(String publicKeyHex, String text) {
        if (publicKeyHex == null || text == null) return "";
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
            ECPoint q = curve.getCurve().decodePoint(Hex.decode(publicKeyHex));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(q, domain), new SecureRandom()));
            byte[] in = text.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(in, 0, in.length));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
