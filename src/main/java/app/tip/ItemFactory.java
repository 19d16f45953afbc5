package app.tip;

import app.digest.DigestHolder;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Library internal: makes the pooled items of its owner; kind 28 makes SHA-256 digest holders. */
public final class ItemFactory implements FactoryPools.Factory {
    public final Object owner;
    public final int kind;

    public ItemFactory(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
