package com.meltavex.j.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.PrefStore;

/**
 * Segment 1 of the search tab: a goods search box, the hot words from the server and the stored
 * search history (newest first, at most six). A search, a hot word or a history row opens
 * SearchActivity with the key and puts the key on top of the history.
 */
public class Tab4SearchTab1Activity extends Activity implements View.OnClickListener {

	/** PrefStore key of the history, the keys joined by newlines. */
	static final String HISTORY_KEY = "search_history";

	/**
	 * The two id arrays must have the same length, as the loop in onCreate indexes both with one
	 * i. Six rows each.
	 */
	private static final int[] WORD_IDS = { R.id.item1, R.id.item2, R.id.item3, R.id.item4,
			R.id.item5, R.id.item6 };

	private static final int[] RECORD_IDS = { R.id.record1, R.id.record2, R.id.record3,
			R.id.record4, R.id.record5, R.id.record6 };

	private EditText searchInput;

	private final List history = new ArrayList();

	/** Shows the hot words that the request below hands over (obj: the response body). */
	private final Handler hotWordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONArray words = null;
			try {
				// On a bad body words stays null, no row is filled and the title is hidden.
				words = new JSONObject((String) msg.obj).getJSONObject("response").optJSONArray("data");
			} catch (Exception e) {
				e.printStackTrace();
			}
			int shown = 0;
			// Blank words are skipped without using a row; at most six words show, in the server's
			// order.
			for (int i = 0; words != null && i < words.length() && shown < WORD_IDS.length; i++) {
				String word = words.optJSONObject(i).optString("word");
				if (!TextUtils.isEmpty(word)) {
					showRow(WORD_IDS[shown++], word);
				}
			}
			findViewById(R.id.item_title).setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab4_search1);
		searchInput = (EditText) findViewById(R.id.search_content);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action searches and is consumed, whatever its action id or event.
				search(searchInput.getText().toString());
				return true;
			}
		});
		findViewById(R.id.searchbtn).setOnClickListener(this);
		findViewById(R.id.recClear).setOnClickListener(this);
		for (int i = 0; i < WORD_IDS.length; i++) {
			findViewById(WORD_IDS[i]).setOnClickListener(this);
			findViewById(RECORD_IDS[i]).setOnClickListener(this);
		}
		String stored = PrefStore.getValueByKey(HISTORY_KEY);
		if (!TextUtils.isEmpty(stored)) {
			// The stored string is newest first, so the list keeps that order.
			history.addAll(Arrays.asList(stored.split("\n")));
		}
		showHistory();
		loadHotWords();
	}

	private void loadHotWords() {
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getHotWordUrl());
		new AsyncHttpRequest(request, new ApiCallback(this) {
			@Override
			public void onSuccess(HttpRequest request) {
				hotWordHandler.sendMessage(hotWordHandler.obtainMessage(0, request.getResponseBody()));
			}

			@Override
			public void onFailure(HttpRequest request, Exception e) {
				// Without hot words the section stays hidden.
			}
		}).startThread();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.searchbtn) {
			search(searchInput.getText().toString());
		} else if (v.getId() == R.id.recClear) {
			history.clear();
			// An empty string is stored, which onCreate reads as no history.
			PrefStore.putString(HISTORY_KEY, "");
			showHistory();
		} else {
			// Any other click comes from a hot word or history row, and the row's text is the key.
			search(((TextView) v).getText().toString());
		}
	}

	/**
	 * Refuses a key longer than 20 characters or blank, as the menu's search does; otherwise
	 * records it and opens the goods found for it.
	 */
	private void search(String text) {
		String key = text.trim();
		// Length is checked before trimming, so surrounding spaces count: 19 letters with two
		// spaces (21) are refused.
		if (text.length() > 20) {
			Toast.makeText(this, R.string.search_keyword_too_long, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(key)) {
			Toast.makeText(this, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Removing first moves a repeated key to the top instead of listing it twice. The loop
		// then drops the oldest keys beyond six.
		history.remove(key);
		history.add(0, key);
		while (history.size() > RECORD_IDS.length) {
			history.remove(history.size() - 1);
		}
		PrefStore.putString(HISTORY_KEY, TextUtils.join("\n", history));
		showHistory();
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("key", key);
		startActivity(intent);
	}

	private void showHistory() {
		for (int i = 0; i < RECORD_IDS.length; i++) {
			if (i < history.size()) {
				showRow(RECORD_IDS[i], (String) history.get(i));
			} else {
				findViewById(RECORD_IDS[i]).setVisibility(View.GONE);
			}
		}
		int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
		findViewById(R.id.record_title).setVisibility(visibility);
		findViewById(R.id.recClear).setVisibility(visibility);
	}

	private void showRow(int id, String text) {
		TextView row = (TextView) findViewById(id);
		row.setText(text);
		row.setVisibility(View.VISIBLE);
	}
}
