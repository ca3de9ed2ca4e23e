/*
 * Requests the next page of comments for one goods item when the load-more view is clicked. It
 * shows the progress dialog and builds a goods or picture comments URL from the goods id and the
 * id of the adapter's last comment. It then starts an AsyncHttpRequest whose
 * LoadMoreCommentsCallback reports to the comment handler.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.api.XoaGoods;
import com.meltavex.j.ui.DetailActivity;

public final class LoadMoreCommentsClickListener
        implements android.view.View.OnClickListener
{

    public LoadMoreCommentsClickListener(DetailActivity activity, XoaGoods goods, CommentAdapter adapter)
    {
        super();
        this.activity = activity;
        this.goods = goods;
        this.adapter = adapter;
    }

    public final void onClick(View view)
    {
        // Ignores the click while the keyboard is shown.
        if(DetailActivity.getKeyboardLayout(activity).isKeyboardShown())
            return;
        DetailActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.please_wait));
        DetailActivity.getProgressDialog(activity).show();
        HttpRequest request = new HttpRequest();
        DebugLog.log(goods.getJson());
        // The last item's id marks where the next page starts. With an empty adapter the position
        // read is -1.
        if(DetailActivity.isGoodsFlag(activity))
            request.setUrl(ApiUrls.getGoodsCommentsUrl("" + goods.getId(), "" + adapter.getItemId(adapter.getCount() - 1)));
        else
            request.setUrl(ApiUrls.getPictureCommentsUrl("" + goods.getId(), "" + adapter.getItemId(adapter.getCount() - 1)));
        LoadMoreCommentsCallback callback = new LoadMoreCommentsCallback(this, activity, adapter);
        // The task is stored on the activity before its thread is started.
        DetailActivity.setRequestTask(activity, new AsyncHttpRequest(request, callback));
        DetailActivity.getRequestTask(activity).startThread();
    }

    final DetailActivity activity;
    private final CommentAdapter adapter;
    private final XoaGoods goods;
}
