/*
 * Pre-Honeycomb touch slop, which uses the general scaled touch slop in place of the paging slop.
 */
package unnamed;

import android.view.ViewConfiguration;

final class ViewConfigurationCompatBase implements ViewConfigurationCompatImpl
{
	@Override
	public final int getTouchSlop(ViewConfiguration configuration) {
		return configuration.getScaledTouchSlop();
	}
}
