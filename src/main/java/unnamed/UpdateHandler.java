/*
 * Applies follow results from FavoriteCallback, dismissing FavoriteAdapter's progress dialog for
 * every message it gets. For what 0 it flips the row's state, updating checkedStates, the item's
 * isFollow and the button graphic; any other what, such as failure's 1, only dismisses the dialog.
 */
package unnamed;

import com.meltavex.j.R;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

final class UpdateHandler extends Handler {
    final FavoriteAdapter adapter;

    UpdateHandler(FavoriteAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public final void handleMessage(Message msg) {
        // 取消等待框
        adapter.progressDialog.dismiss();
        switch (msg.what) {

            // 更新关注状态
            case 0:

                // 取得需要刷新的View
                if (adapter.views.containsKey(msg.arg1)) {
                    // 取得相应的关注按钮
                    Button followButton =
                            (Button) ((View) adapter.views.get(msg.arg1)).findViewById(R.id.list_item_action);
                    // 更新关注状态和关注按钮
                    if (msg.arg2 == 0) {
                        // arg2 of 0 means the row was not followed before the request, so it now
                        // becomes followed; 1 means the reverse.
                        adapter.checkedStates.put(msg.arg1, true);
                        ((ProfileSummary)adapter.items.get(msg.arg1)).isFollow = true;
                        followButton.setBackgroundResource(R.drawable.xx_but_cancelfollow);
                    } else {
                        adapter.checkedStates.put(msg.arg1, false);
                        ((ProfileSummary)adapter.items.get(msg.arg1)).isFollow = false;
                        followButton.setBackgroundResource(R.drawable.xx_but_followed);
                    }
                }

                break;
        }
    }
}
