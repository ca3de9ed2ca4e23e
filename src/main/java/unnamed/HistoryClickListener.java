/*
 * Opens DetailActivity for a tapped history item: it logs an analytics event, hands the adapter's
 * whole goods list to DetailActivity through a static setter, and passes the tapped position as
 * the goods_count extra, with FLAG_ACTIVITY_SINGLE_TOP set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.DetailActivity;
import com.umeng.analytics.MobclickAgent;

final class HistoryClickListener implements View.OnClickListener {
    private final int position;
    final HistoryTraceAdapter adapter;

    HistoryClickListener(HistoryTraceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // 跳转到商品详情页面
        MobclickAgent.onEvent(adapter.context, "gotodetail", "lishijilu");
        DetailActivity.setGoodsList(adapter.goods);
        Intent intent = new Intent(adapter.context, DetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("goods_count", position);
        adapter.context.startActivity(intent);
    }
}
