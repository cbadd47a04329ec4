package app.glue;

/** A decoder's buffer counts. */
public final class DecoderStats {
  public int droppedBuffers;
  public int renderedBuffers;
}
