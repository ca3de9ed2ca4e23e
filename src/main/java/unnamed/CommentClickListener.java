package unnamed;

import android.view.View;

import com.meltavex.j.ui.DetailActivity;

final class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Acts only when hosted in DetailActivity. It reads the tags that CommentAdapter set and
        // passes along the row's vertical bounds.
        if(this.adapter.activity instanceof DetailActivity) {
            String owner = (String)view.getTag(2131165190);
            long commentId = ((Long)view.getTag(2131165189)).longValue();
            ((DetailActivity)this.adapter.activity).sendUserInfo(view.getTop(), view.getBottom(), commentId, owner);
        }

    }
}
