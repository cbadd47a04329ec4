package crypto;

/**
 * An interface that declares no methods.
 */
public interface CryptoConfig {
}
