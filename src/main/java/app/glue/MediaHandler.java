package app.glue;

/** A renderer the player runs. */
public interface MediaHandler {
}
