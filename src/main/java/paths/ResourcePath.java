/*
 * A list of segments compared by value; popLast gives a parent path that views the same list, not
 * a copy.
 */
package paths;

import java.util.List;

public final class ResourcePath {
  public final List<String> segments;

  public ResourcePath(List<String> segments) {
    this.segments = segments;
  }

  public String lastSegment() {
    // Throws on an empty path; popLast also needs at least one segment.
    return segments.get(segments.size() - 1);
  }

  public ResourcePath popLast() {
    return new ResourcePath(segments.subList(0, segments.size() - 1));
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ResourcePath && segments.equals(((ResourcePath) other).segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }
}
