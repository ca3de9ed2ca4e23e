/*
 * Opens AlbumDetailActivity for one ShareItem and passes its id, owner id, owner name, album name,
 * tiny pictures and follow flag as intent extras. Both ids are sent as strings, and SINGLE_TOP
 * reuses the detail screen if it is already on top.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.AlbumDetailActivity;

final class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final ShareItem item;

    GoodsClickListener(GoodsAdapter adapter, ShareItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AlbumDetailActivity.class);
        intent.putExtra(AppGlobals.EXTRA_ALBUM_ID, String.valueOf(this.item.id));
        intent.putExtra("uid", String.valueOf(this.item.ownerId));
        intent.putExtra("uname", this.item.owner);
        intent.putExtra(AppGlobals.EXTRA_ALBUM_NAME, this.item.name);
        intent.putExtra("pics", this.item.tiny);
        intent.putExtra(AppGlobals.EXTRA_IS_FOLLOW, this.item.isFollow);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
