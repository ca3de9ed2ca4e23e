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
    FeedListResponse response = (FeedListResponse)msg.obj;
    activity.items = response.feeds;

    if (!ViewUtils.isEmpty(activity.items)) {
      ADActivity.getBannerLayout(activity).setVisibility(View.VISIBLE);

      activity.bannerAdapter = new ImagePagerAdapter(activity, activity.items, activity.getSupportFragmentManager());

      activity.viewPager.setAdapter(activity.bannerAdapter);

      activity.pageIndicator.setViewPager(activity.viewPager);

      activity.bannerAdapter.notifyDataSetChanged();

      FeedItem first = ADActivity.getItem(0);

      if (first != null) {

        activity.viewPager.setCurrentItem(0);

        activity.uiHandler.sendEmptyMessageDelayed(0, (first.displayType * 1000));
      }
    }
  }
}
