package mediacommon;

import android.os.Build;

public final class ConfigValues {
  public static final int sdkInt = Build.VERSION.SDK_INT;

  private ConfigValues() {}
}
