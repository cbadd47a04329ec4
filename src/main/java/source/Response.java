package source;

/**
 * Carries a single integer type, fixed at construction.
 */
public final class Response {
  public final int type;

  public Response(int type) {
    this.type = type;
  }
}
