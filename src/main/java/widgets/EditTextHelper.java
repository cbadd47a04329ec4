package widgets;

import android.widget.EditText;

/** Helps an EditText; mode is the helper's setting for it. */
public final class EditTextHelper {
  public final EditText editText;
  public final int mode;

  public EditTextHelper(EditText editText, int mode) {
    this.editText = editText;
    this.mode = mode;
  }
}
