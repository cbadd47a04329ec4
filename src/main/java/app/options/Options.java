package app.options;

/** Layout options that a DataBlock carries. */
public final class Options {
}
