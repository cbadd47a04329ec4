/*
 * Immutable value holder for a block of integer cells plus layout options. The constructor only
 * stores its arguments, so every field is fixed once built.
 */
package app.data;

import app.options.Options;

public final class DataBlock {
  public final int rowCount;
  public final int[] cells;
  public final int columnCount;
  public final int offset;
  public final int stride;
  public final int length;
  public final int flags;
  public final Options layout;

  /**
   * Parameter order puts columnCount before cells, unlike the field order, so callers must pass
   * the arguments in this signature's order.
   */
  public DataBlock(
      int rowCount, int columnCount, int[] cells, int offset, int stride, int length, int flags,
      Options layout) {
    this.rowCount = rowCount;
    // Keeps the caller's array reference rather than a copy, so later writes to that array show
    // through this block.
    this.cells = cells;
    this.columnCount = columnCount;
    this.offset = offset;
    this.stride = stride;
    this.length = length;
    this.flags = flags;
    this.layout = layout;
  }
}
