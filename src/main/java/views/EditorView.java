package views;

import android.content.Context;
import android.widget.EditText;

/** The text field that input methods commit content to. */
public class EditorView extends EditText {
  public EditorView(Context context) {
    super(context);
  }
}
