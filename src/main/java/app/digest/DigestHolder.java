/*
 * Pairs a MessageDigest with a state verifier so it can be kept in one of Glide's factory pools.
 * The pool uses the verifier to detect a holder being used after it was released.
 */
package app.digest;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/** Library internal (Glide's safe key generator): a pooled message digest. */
public final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
