/*
 * Opens the category screen for a tapped tag. It passes the tag's id, name and tag id as extras,
 * finishes the current activity with a closing animation, then starts Tab2MenuItemActivity from
 * it.
 */
package unnamed;

import com.meltavex.j.R;

import android.content.Intent;
import android.view.View;

import com.meltavex.j.ui.Tab2MenuItemActivity;

final class TagClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final TagItem item;

    TagClickListener(ImageGridAdapter adapter, TagItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.parent.activity,
                Tab2MenuItemActivity.class);
        intent.putExtra("result_catagory", item.id);
        intent.putExtra("result_catagory_name", item.catName);
        intent.putExtra("result_tag", item.tagId);
        DebugLog.debug("aa", "tagId=" + item.tagId);
        // Finishing first and setting the transition before startActivity makes the closing
        // animation apply to the current screen; the finished activity can still launch the
        // intent.
        adapter.parent.activity.finish();
        adapter.parent.activity.overridePendingTransition(0,
                R.anim.activity_preference_main_close_enter);
        adapter.parent.activity.startActivity(intent);
    }
}
