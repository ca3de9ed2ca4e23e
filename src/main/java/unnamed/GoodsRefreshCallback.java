/*
 * Updates the detail screen when the cycle moves to another page. It hides the keyboard, makes the
 * cycle's current position the current index, and records that goods in history. It then shows the
 * goods' comment and like counts, status text and like icon. Last, it asks the activity to
 * populate the given slot and position.
 */
package unnamed;

import android.content.Context;
import com.meltavex.j.R;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;
import com.meltavex.j.ui.Tab1Activity;

public final class GoodsRefreshCallback
        implements GoodsRefreshListener
{

    public GoodsRefreshCallback(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(int slot, int position)
    {
        // getCurrentFocus returns null when nothing has focus. The resulting exception is
        // swallowed so the refresh still goes on.
        try
        {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        catch(RuntimeException e) { }
        // Set first because every following lookup reads the goods at this index.
        DetailActivity.setCurrentIndex(activity, activity.cycle.getCurrentPosition());
        XoaGoods goods = (XoaGoods)DetailActivity.getGoods(activity).get(DetailActivity.getCurrentIndex(activity));
        Tab1Activity.addToHistory(goods);
        DetailActivity.getCommentCountView(activity).setText(String.valueOf(goods.getCommentCount()));
        DetailActivity.getLikeCountView(activity).setText(String.valueOf(goods.getLikeCount()));
        // Type 1 shows the shop status, and every other type shows the music status.
        if(goods.getType() == 1)
            DetailActivity.getStatusText(activity).setText(R.string.detail_shop);
        else
            DetailActivity.getStatusText(activity).setText(R.string.detail_music);
        if(goods.isLiked())
            DetailActivity.getLikeIcon(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.bottom_like_color));
        else
            DetailActivity.getLikeIcon(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.bottom_like));
        activity.populatePage(slot, position);
    }

    final DetailActivity activity;
}
