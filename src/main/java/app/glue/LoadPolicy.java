package app.glue;

/** How loads are retried. */
public final class LoadPolicy {
}
