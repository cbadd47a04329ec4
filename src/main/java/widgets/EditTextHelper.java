package widgets;

import android.widget.EditText;

/**
 * Pairs an EditText with an integer mode, both fixed at construction.
 */
public final class EditTextHelper {
  public final EditText editText;
  public final int mode;

  public EditTextHelper(EditText editText, int mode) {
    this.editText = editText;
    this.mode = mode;
  }
}
