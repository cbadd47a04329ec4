package crypto;

/** What a decoder needs to decrypt a DRM session's samples. */
public interface CryptoConfig {
}
