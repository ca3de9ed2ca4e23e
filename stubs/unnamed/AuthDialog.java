package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ sign-in SDK's web authorization dialog, which can't be had here: it asks for
 * a QQ account and authorizes it for the client_id of the URL, with a token, open id and nickname
 * that stay the same for that account and app.
 */
public class AuthDialog extends AlertDialog {

    public AuthDialog(Context context, String url, final AuthListener listener) {
        super(context);
        final String appId = String.valueOf(Uri.parse(url).getQueryParameter("client_id"));
        final EditText account = new EditText(context);
        account.setId(android.R.id.edit);
        account.setHint("QQ");
        setTitle("QQ");
        setView(account);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = account.getText().toString().trim();
                if (name.length() == 0) {
                    listener.onError("no account given");
                    return;
                }
                JSONObject values = new JSONObject();
                try {
                    values.put("access_token", UUID.nameUUIDFromBytes(("token:" + appId + ":" + name).getBytes()).toString())
                            .put("expires_in", 7776000L)
                            .put("openid", UUID.nameUUIDFromBytes(("openid:" + appId + ":" + name).getBytes()).toString().replace("-", "").toUpperCase())
                            .put("nickname", name);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(values);
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }
}
