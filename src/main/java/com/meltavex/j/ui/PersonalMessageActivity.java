package com.meltavex.j.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.meltavex.j.R;
import com.meltavex.j.widget.pulltorefresh.library.PullToRefreshView;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.CancelSelectClickListener;
import unnamed.DeleteSelectedClickListener;
import unnamed.GetMessagesCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.MessageDeleteCallback;
import unnamed.MessageItem;
import unnamed.MessageItemClickListener;
import unnamed.MessageLengthWatcher;
import unnamed.MessageLoadHandler;
import unnamed.OnFooterListener;
import unnamed.PersonalMessageCloseListener;
import unnamed.PersonalMessageEditToggleListener;
import unnamed.PersonalMessageFocusListener;
import unnamed.SelectableListAdapter;
import unnamed.SendClickListener;
import unnamed.SendMessageCallback;
import unnamed.SendResultHandler;
import unnamed.ViewUtils;

/**
 * The private messages with the user of the "UID" extra (the user's own box when that is the
 * user), newest first, older ones on pulling up; a tapped message is answered in the reply box,
 * and the edit button checks messages off for deletion.
 */
public class PersonalMessageActivity extends Activity implements OnFooterListener {

	private String uid;
	/** Whom the reply box sends to: the extra's user, then the sender of the tapped message. */
	private String targetUserId;
	private List messages;
	private boolean hasMore;
	/** The edit mode: check boxes on the rows and the confirm bar shown. */
	private boolean editMode;
	/** Whether the keyboard was opened for the reply box. */
	private boolean editorVisible;

	private PullToRefreshView refreshView;
	private ListView messageList;
	private SelectableListAdapter messageAdapter;
	/** The reply box with its send button. */
	private View footerView;
	private EditText inputEditText;
	/** The confirm bar of the edit mode (delete, cancel). */
	private View confirmBar;
	/** Shown, over the empty hint, once there are no messages: leaves the screen. */
	private View thirdButton;
	private ProgressDialog loadingDialog;
	private InputMethodManager inputMethodManager;
	private ImageLoader messageLoader;
	private Toast sendSuccessToast;
	private Toast sendFailToast;

	private Handler loadHandler = new MessageLoadHandler(this);
	private Handler uiHandler = new SendResultHandler(this);
	private ApiCallback sendCallback = new SendMessageCallback(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_message);
		// The extra's user is also the first one the reply box sends to.
		uid = getIntent().getStringExtra("UID");
		targetUserId = uid;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		messageLoader = new ImageLoader(this);
		loadingDialog = new ProgressDialog(this);
		// Made here, on the main thread, as the delete callback shows them from its own thread.
		sendSuccessToast = Toast.makeText(this, R.string.message_done, Toast.LENGTH_SHORT);
		sendFailToast = Toast.makeText(this, R.string.message_failed, Toast.LENGTH_SHORT);

		refreshView = (PullToRefreshView) findViewById(R.id.message_refresh_view);
		refreshView.setFooterListener(this);
		// Only pulling up loads anything here: it fetches older messages through the footer.
		refreshView.disablePullDown();
		messageList = (ListView) findViewById(R.id.message_list);
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		footerView = findViewById(R.id.message_footer);
		inputEditText = (EditText) findViewById(R.id.message_input);
		inputEditText.addTextChangedListener(new MessageLengthWatcher(this));
		inputEditText.setOnFocusChangeListener(new PersonalMessageFocusListener(this));
		findViewById(R.id.message_send).setOnClickListener(new SendClickListener(this));
		confirmBar = findViewById(R.id.message_confirm_bar);
		findViewById(R.id.message_delete).setOnClickListener(new DeleteSelectedClickListener(this));
		findViewById(R.id.message_cancel).setOnClickListener(new CancelSelectClickListener(this));
		findViewById(R.id.message_back).setOnClickListener(new PersonalMessageCloseListener(this));
		findViewById(R.id.message_edit_button).setOnClickListener(new PersonalMessageEditToggleListener(this));
		thirdButton = findViewById(R.id.message_third_button);
		thirdButton.setOnClickListener(new PersonalMessageCloseListener(this));

		// The dialog shows before the first page is requested.
		loadingDialog.setMessage(getString(R.string.loading_more));
		loadingDialog.show();
		loadMessages(0);
	}

	/** Page 0 from the newest message; other pages after the last one shown. */
	private void loadMessages(int pageIndex) {
		// The page is chosen by message id, not by number. Page 0, or any page while nothing is
		// held yet, asks from "0". Otherwise it asks from the last, oldest message shown; with the
		// last id 57, mid is "57".
		String mid = pageIndex == 0 || ViewUtils.isEmpty(messages) ? "0"
				: ((MessageItem) messages.get(messages.size() - 1)).id + "";
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getMsgUrl(mid, uid));
		new AsyncHttpRequest(request, new GetMessagesCallback(this, this, pageIndex)).startThread();
	}

	@Override
	public final void onFooterRefresh() {
		// Every footer pull asks for page 1. Where it starts comes from the messages already held,
		// not from a page count.
		loadMessages(1);
	}

	/** Asks the server to delete the message; the answer shows a toast. */
	public static void deleteMessage(PersonalMessageActivity activity, long messageId) {
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getDeleteMsgUrl(messageId));
		new AsyncHttpRequest(request, new MessageDeleteCallback(activity, activity)).startThread();
	}

	@Override
	protected void onDestroy() {
		// The adapter stays null until set through setMessageAdapter, so a screen closed before
		// then has no image cache to clear.
		if (messageAdapter != null)
			messageAdapter.clearImageCache();
		super.onDestroy();
	}

	/**
	 * Static accessors by which the listener, callback and handler classes reach this activity's
	 * state.
	 */
	public static List getMessages(PersonalMessageActivity activity) {
		return activity.messages;
	}

	public static void setMessages(PersonalMessageActivity activity, List messages) {
		activity.messages = messages;
	}

	public static boolean hasMore(PersonalMessageActivity activity) {
		return activity.hasMore;
	}

	public static void setHasMore(PersonalMessageActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
	}

	public static boolean isEditMode(PersonalMessageActivity activity) {
		return activity.editMode;
	}

	public static void setEditMode(PersonalMessageActivity activity, boolean editMode) {
		activity.editMode = editMode;
	}

	public static boolean isEditorVisible(PersonalMessageActivity activity) {
		return activity.editorVisible;
	}

	public static void setEditorVisible(PersonalMessageActivity activity, boolean visible) {
		activity.editorVisible = visible;
	}

	public static String getTargetUserId(PersonalMessageActivity activity) {
		return activity.targetUserId;
	}

	public static void setTargetUserId(PersonalMessageActivity activity, String userId) {
		activity.targetUserId = userId;
	}

	public static SelectableListAdapter getMessageAdapter(PersonalMessageActivity activity) {
		return activity.messageAdapter;
	}

	public static void setMessageAdapter(PersonalMessageActivity activity, SelectableListAdapter adapter) {
		activity.messageAdapter = adapter;
	}

	public static PullToRefreshView getRefreshView(PersonalMessageActivity activity) {
		return activity.refreshView;
	}

	public static ListView getMessageList(PersonalMessageActivity activity) {
		return activity.messageList;
	}

	public static View getFooterView(PersonalMessageActivity activity) {
		return activity.footerView;
	}

	public static EditText getInputEditText(PersonalMessageActivity activity) {
		return activity.inputEditText;
	}

	public static View getConfirmBar(PersonalMessageActivity activity) {
		return activity.confirmBar;
	}

	public static View getThirdButton(PersonalMessageActivity activity) {
		return activity.thirdButton;
	}

	public static ProgressDialog getLoadingDialog(PersonalMessageActivity activity) {
		return activity.loadingDialog;
	}

	public static InputMethodManager getInputMethodManager(PersonalMessageActivity activity) {
		return activity.inputMethodManager;
	}

	public static ImageLoader getMessageLoader(PersonalMessageActivity activity) {
		return activity.messageLoader;
	}

	public static Toast getSendSuccessToast(PersonalMessageActivity activity) {
		return activity.sendSuccessToast;
	}

	public static Toast getSendFailToast(PersonalMessageActivity activity) {
		return activity.sendFailToast;
	}

	public static Handler getLoadHandler(PersonalMessageActivity activity) {
		return activity.loadHandler;
	}

	public static Handler getUiHandler(PersonalMessageActivity activity) {
		return activity.uiHandler;
	}

	/** The send callback, which hands the answer to the ui handler. */
	public static ApiCallback getSendCallback(PersonalMessageActivity activity) {
		return activity.sendCallback;
	}
}
