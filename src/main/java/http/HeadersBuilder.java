/*
 * Keeps header names and values together in one flat mutable list.
 */
package http;

import java.util.ArrayList;
import java.util.List;

public final class HeadersBuilder {
  public final List<String> namesAndValues = new ArrayList<>();
}
