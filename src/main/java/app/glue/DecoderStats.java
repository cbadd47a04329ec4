/*
 * Two public counters, one for dropped buffers and one for rendered buffers.
 */
package app.glue;

public final class DecoderStats {
  public int droppedBuffers;
  public int renderedBuffers;
}
