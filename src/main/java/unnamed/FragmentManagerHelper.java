/*
 * Abstract contract for subclasses that report readiness, supply a FragmentTransaction and create
 * a Fragment for a given tab name.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public abstract class FragmentManagerHelper {

  public abstract boolean isReady();

  public abstract FragmentTransaction getTransaction();

  public abstract Fragment createFragment(String tabName);

}
