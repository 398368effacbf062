// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A binary blob sent with a data item. The sender's asset carries its bytes; the receiver's copy
 * carries only the digest, and DataClient.getFdForAsset streams the bytes back.
 */
public class Asset {
    private final byte[] data;
    private final String digest;

    private Asset(byte[] data, String digest) {
        this.data = data;
        this.digest = digest;
    }

    public static Asset createFromBytes(byte[] assetData) {
        if (assetData == null) {
            throw new IllegalArgumentException("Asset data cannot be null");
        }
        // The digest is a SHA-1 hex string worked out at once, whereas the library's
        // createFromBytes leaves getDigest null until the platform stores the asset.
        return new Asset(assetData.clone(), sha1(assetData));
    }

    public static Asset createFromRef(String digest) {
        if (digest == null) {
            throw new IllegalArgumentException("Asset digest cannot be null");
        }
        return new Asset(null, digest);
    }

    public byte[] getData() {
        return data;
    }

    public String getDigest() {
        return digest;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Asset && digest.equals(((Asset) o).digest);
    }

    @Override
    public int hashCode() {
        return digest.hashCode();
    }

    @Override
    public String toString() {
        return "Asset[@" + digest + (data == null ? "" : ", size=" + data.length) + "]";
    }
}
