/*
 * Logs a hot-tag click event with the tag name, then starts WaterfallActivity with the tag id as a
 * string under CATEGORYID and the name under CATEGORYNAME; adapter is kept only for its context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.WaterfallActivity;
import com.umeng.analytics.MobclickAgent;

final class HotTagClickListener implements View.OnClickListener {
    private final TagPhotos tag;
    final HotTagAdapter adapter;

    HotTagClickListener(HotTagAdapter adapter, TagPhotos tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    public final void onClick(View v) {
        // 友盟统计热门标签的点击
        MobclickAgent.onEvent(adapter.context, "clickhottag", tag.name);
        Intent intent = new Intent(adapter.context, WaterfallActivity.class);
        intent.putExtra("CATEGORYID", tag.id + "");
        intent.putExtra("CATEGORYNAME", tag.name);
        adapter.context.startActivity(intent);
    }
}
