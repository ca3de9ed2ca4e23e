/*
 * Handles a tap on a favorite row's button: after a login check and a self-follow check, each
 * ending with a toast when it fails, it shows the adapter's progress dialog and starts a POST to
 * the follow or unfollow URL with a FavoriteCallback for this position.
 */
package unnamed;

import com.meltavex.j.R;

import android.view.View;
import android.widget.Toast;

final class FavoriteClickListener implements View.OnClickListener {
    private final int position;
    private final ProfileSummary item;
    final FavoriteAdapter adapter;

    FavoriteClickListener(FavoriteAdapter adapter, int index, ProfileSummary entry) {
        this.adapter = adapter;
        this.position = index;
        this.item = entry;
    }

    public final void onClick(View v) {
        // 判断是否登陆
        if (!LoginChecker.checkLogin(adapter.activity, 0)) {
            Toast.makeText(adapter.activity,
                    adapter.activity.getString(R.string.check_startup_login),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断是否在关注自己
        if (((ProfileSummary) adapter.items.get(position)).id == Long
                                .parseLong(PrefStore.getUid())) {
            // Reached when the profile now at this position, not the captured item, has the stored
            // uid; parseLong throws first if that uid isn't a number.
            Toast.makeText(adapter.activity,
                    adapter.activity.getString(R.string.cant_follow_yourself),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示等待框
        adapter.progressDialog.show();

        HttpRequest request = new HttpRequest();
        request.setMethod("POST");

        // 判断应该取消关注还是增加关注
        Boolean checkedState = (Boolean) adapter.checkedStates.get(position);
        // Missing or false means follow, true means unfollow, the same rule UpdateHandler applies
        // through arg2.
        if (null == checkedState || !checkedState) {
            request.setUrl(ApiUrls.getFollowUrl(String.valueOf(item.id)));
        } else {
            request.setUrl(ApiUrls.getUnfollowUrl(String.valueOf(item.id)));
        }

        // 开始关注请求
        FavoriteCallback callback = new FavoriteCallback(this, adapter.activity,
                position);
        new AsyncHttpRequest(request, callback).startThread();
    }
}
