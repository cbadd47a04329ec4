package source;

/** A media load's response; type is its data type. */
public final class Response {
  public final int type;

  public Response(int type) {
    this.type = type;
  }
}
