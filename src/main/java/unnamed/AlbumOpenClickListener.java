/*
 * Opens the album screen for one goods item when a view is clicked. The album and owner details
 * are copied from the goods into the Intent extras, and the activity and goods are fixed at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.AlbumDetailActivity;
import com.meltavex.j.ui.DetailActivity;

public final class AlbumOpenClickListener
        implements android.view.View.OnClickListener
{

    public AlbumOpenClickListener(DetailActivity activity, XoaGoods goods)
    {
        this.activity = activity;
        this.goods = goods;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, AlbumDetailActivity.class);
        // The album id and owner id go in through String.valueOf, so these two extras hold
        // strings, not numbers.
        intent.putExtra(AppGlobals.EXTRA_ALBUM_ID, String.valueOf(goods.getFromAlbum()));
        intent.putExtra("uid", String.valueOf(goods.getOwnerId()));
        intent.putExtra("uname", goods.getOwner());
        intent.putExtra(AppGlobals.EXTRA_ALBUM_NAME, goods.getAlbumName());
        intent.putExtra("pics", goods.getOwnerPic());
        activity.startActivity(intent);
    }

    final DetailActivity activity;
    private final XoaGoods goods;
}
