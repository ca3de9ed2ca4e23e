/*
 * Lets the user look up other users. The hot users are fetched once, in onCreate, and the handler
 * fills the users list on the main thread and refreshes the grid from it. getHandler hands that
 * handler to code outside the class. The search button only checks the typed key before opening
 * the result screen, and onDestroy clears the image loader that the grid rows load their pictures
 * with.
 */
package com.meltavex.j.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.j.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AsyncHttpRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ProfileSummary;
import unnamed.SearchResponseCallback;

/**
 * Segment 2 of the search tab: a user search box and the hot users in a grid. The hot users come
 * through SearchResponseCallback to the handler (arg1 0: obj is the body; 1: the request failed).
 * A search opens SearchMasterActivity, a hot user their profile.
 */
public class Tab4SearchTab2Activity extends Activity {

	private EditText searchInput;

	/**
	 * The hot users, as ProfileSummary items. Only the handler changes the list; the adapter and
	 * the grid's item click read it by position.
	 */
	private final List users = new ArrayList();

	private ImageLoader imageLoader;

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return users.size();
		}

		public Object getItem(int position) {
			return users.get(position);
		}

		public long getItemId(int position) {
			// The item id is the user's id, not the position.
			return ((ProfileSummary) users.get(position)).id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is filled again; a new one is inflated without a parent.
			View view = convertView != null ? convertView : LayoutInflater.from(
					Tab4SearchTab2Activity.this).inflate(R.layout.master_category_item, null);
			ProfileSummary user = (ProfileSummary) users.get(position);
			((TextView) view.findViewById(R.id.master_category_name)).setText(user.name);
			((TextView) view.findViewById(R.id.master_category_fans_count)).setText(
					getString(R.string.search_fans, user.fansCount));
			imageLoader.loadImage(user.headUrl, (ImageView) view.findViewById(R.id.master_category_image));
			return view;
		}
	};

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On a failed request the grid keeps the users it already shows.
			if (msg.arg1 != 0) {
				Toast.makeText(Tab4SearchTab2Activity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				// If the body or its "response" object can't be parsed, this throws before the
				// clear, so the old list stays. A missing "data" gives null, and the grid ends up
				// empty.
				JSONArray data = new JSONObject((String) msg.obj).getJSONObject("response").optJSONArray("data");
				users.clear();
				for (int i = 0; data != null && i < data.length(); i++) {
					// A bad element ends the loop there; the users added before it stay and are
					// shown.
					users.add(new ProfileSummary(data.getJSONObject(i)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after a parse error too, so the grid always matches whatever the list now
			// holds.
			adapter.notifyDataSetChanged();
		}
	};

	public static Handler getHandler(Tab4SearchTab2Activity activity) {
		return activity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab4_search2);
		imageLoader = new ImageLoader(this);
		searchInput = (EditText) findViewById(R.id.master_edit);
		findViewById(R.id.master_search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search();
			}
		});
		GridView grid = (GridView) findViewById(R.id.master_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				ProfileSummary user = (ProfileSummary) users.get(position);
				Intent intent = new Intent(Tab4SearchTab2Activity.this, ProfileActivity.class);
				// The profile screen gets the id as a string.
				intent.putExtra("uid", String.valueOf(user.id));
				intent.putExtra("uname", user.name);
				intent.putExtra("porURL", user.headUrl);
				startActivity(intent);
			}
		});
		HttpRequest request = new HttpRequest();
		request.setUrl(ApiUrls.getHotStarUrl());
		new AsyncHttpRequest(request, new SearchResponseCallback(this, this)).startThread();
	}

	/** The same rules as the goods search: at most 20 characters, not blank. */
	private void search() {
		String key = searchInput.getText().toString().trim();
		// The length is taken before trimming: 19 letters with a space on each side make 21
		// characters and are refused, though the key itself is 19.
		if (searchInput.getText().length() > 20) {
			Toast.makeText(this, R.string.search_keyword_too_long, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(key)) {
			Toast.makeText(this, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, SearchMasterActivity.class);
		intent.putExtra("key", key);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		imageLoader.clear();
		super.onDestroy();
	}
}
