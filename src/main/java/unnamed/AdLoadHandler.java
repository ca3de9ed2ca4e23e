/*
 * Shows the banner carousel once the banner data arrives: it stores the items on the activity and,
 * when there is at least one, binds a pager with its indicator and schedules the first rotation
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.j.ui.ADActivity;

public final class AdLoadHandler extends Handler {
  final ADActivity activity;

  public AdLoadHandler(ADActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    // msg.obj must hold a FocusPicResponse; any other object throws ClassCastException here.
    FocusPicResponse response = (FocusPicResponse)msg.obj;
    activity.items = response.items;

    if (!ViewUtils.isEmpty(activity.items)) {
      ADActivity.getBannerLayout(activity).setVisibility(View.VISIBLE);

      activity.bannerAdapter = new ImagePagerAdapter(activity, activity.items, activity.getSupportFragmentManager());

      activity.viewPager.setAdapter(activity.bannerAdapter);

      activity.pageIndicator.setViewPager(activity.viewPager);

      activity.bannerAdapter.notifyDataSetChanged();

      FocusPicItem first = ADActivity.getItem(0);

      if (first != null) {

        activity.viewPager.setCurrentItem(0);

        // The what value 0 names the page now shown, and seconds become milliseconds, so an item
        // with displaySeconds 5 is rescheduled after 5000 ms.
        activity.uiHandler.sendEmptyMessageDelayed(0, (first.displaySeconds * 1000));
      }
    }
  }
}
