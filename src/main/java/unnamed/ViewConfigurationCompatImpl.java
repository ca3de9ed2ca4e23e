package unnamed;

import android.view.ViewConfiguration;

/**
 * 封装不同版本Android下 {@link android.view.ViewConfiguration} 实用配置.
 *
 * @see android.view.ViewConfiguration
 */
interface ViewConfigurationCompatImpl
{
	/**
	 * The result is in pixels, already scaled for the device.
	 */
	int getTouchSlop(ViewConfiguration configuration);
}
