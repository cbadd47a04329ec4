package views;

import android.content.Context;
import android.widget.EditText;

/**
 * An EditText subclass that offers only the Context constructor.
 */
public class EditorView extends EditText {
  public EditorView(Context context) {
    super(context);
  }
}
