package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentManagerHelper {

  public abstract boolean isReady();

  public abstract FragmentTransactionHelper getAdapter();

  public abstract Fragment createFragment(String tabNameString);

}
