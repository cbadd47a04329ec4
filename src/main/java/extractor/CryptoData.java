/*
 * An immutable set of sample encryption parameters: a mode, the key bytes, and the encrypted and
 * clear block counts of a pattern. The key array is kept as passed, without a copy.
 */
package extractor;

public final class CryptoData {
  public final int cryptoMode;
  public final byte[] encryptionKey;
  public final int encryptedBlocks;
  public final int clearBlocks;

  public CryptoData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
    this.cryptoMode = cryptoMode;
    this.encryptionKey = encryptionKey;
    this.encryptedBlocks = encryptedBlocks;
    this.clearBlocks = clearBlocks;
  }
}
