/*
 * Handles a click on a comment row, but only when the adapter's activity is a DetailActivity: it
 * reads the comment id and owner name that CommentAdapter.getView tagged onto the row and passes
 * them to sendUserInfo, together with the row's top and bottom edges.
 */
package unnamed;

import com.meltavex.j.R;
import android.view.View;

import com.meltavex.j.ui.DetailActivity;

final class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.activity instanceof DetailActivity) {
            String owner = (String)view.getTag(R.id.tag_second);
            long commentId = ((Long)view.getTag(R.id.tag_first)).longValue();
            ((DetailActivity)this.adapter.activity).sendUserInfo(view.getTop(), view.getBottom(), commentId, owner);
        }

    }
}
