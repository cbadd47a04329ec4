package events;

/** An event to hand to each listener. */
public interface Callback {
  void invoke(Object listener);
}
