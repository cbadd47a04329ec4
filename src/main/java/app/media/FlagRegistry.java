package app.media;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
  public static final List<FlagSupplier> flags = new CopyOnWriteArrayList<>();

  private FlagRegistry() {}
}
