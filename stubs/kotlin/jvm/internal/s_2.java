// Stand-in for Kotlin's object reference cell (shrunk name): a holds the value.
package kotlin.jvm.internal;

public final class s_2 {
  public Object a;
}
