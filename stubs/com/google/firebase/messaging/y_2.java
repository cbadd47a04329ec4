// Stand-in for the transport library's client-metrics builder (shrunk name): a = app namespace, b = time window, c = per-source metrics, d = global metrics.
package com.google.firebase.messaging;

import java.util.List;

public final class y_2 {
  public String a;
  public Object b;
  public List<Object> c;
  public Object d;
}
