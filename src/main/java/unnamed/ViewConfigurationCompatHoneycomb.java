/*
 * Honeycomb and later touch slop, which uses the scaled paging slop, the distance a touch may move
 * before a paging drag starts.
 */
package unnamed;

import android.view.ViewConfiguration;

final class ViewConfigurationCompatHoneycomb implements ViewConfigurationCompatImpl
{
	@Override
	public final int getTouchSlop(ViewConfiguration configuration) {
       return configuration.getScaledPagingTouchSlop();
    }
}
