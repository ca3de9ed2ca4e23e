/*
 * Turns the follow request's result into a message for FavoriteAdapter's handler: what 0 on
 * success, with the row position in arg1, and what 1 on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

final class FavoriteCallback extends ApiCallback {
    private final int position;
    final FavoriteClickListener listener;

    FavoriteCallback(FavoriteClickListener listener, Context context, int position) {
        super(context);
        this.listener = listener;
        this.position = position;
    }

    public final void onSuccess(HttpRequest request) {
        // 返回关注结果消息，发送到Adapter的Handler中，只有两种情况，取消关注或者关注成功
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = position;
        Boolean checkedState = (Boolean) listener.adapter.checkedStates.get(position);
        // arg2 is 1 when the row counted as followed before the request, so UpdateHandler sets the
        // opposite.
        msg.arg2 = null != checkedState && checkedState ? 1 : 0;
        listener.adapter.handler.sendMessage(msg);
    }

    public final void onFailure(HttpRequest request, Exception e) {
        // 请求失败
        listener.adapter.handler.sendEmptyMessage(1);
    }
}
