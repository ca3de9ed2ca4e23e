/*
 * AlertDialog titled "test" that inflates R.layout.test_layout and exposes its three
 * RelativeLayouts through getters.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.meltavex.j.R;

public final class LayoutTestDialog extends AlertDialog
{
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout;
	private RelativeLayout thirdLayout;

	public LayoutTestDialog(Context context) {
		super(context);
	}

	/**
	 * The fields are assigned only in onCreate, so every getter returns null until the dialog has
	 * been created, for example by its first show.
	 */
	public final RelativeLayout getFirstLayout() {
		return this.firstLayout;
	}

	public final RelativeLayout getSecondLayout() {
		return this.secondLayout;
	}

	public final RelativeLayout getThirdLayout() {
		return this.thirdLayout;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("test");
		setContentView(R.layout.test_layout);
		// A missing id leaves the field null, and a view of another type throws
		// ClassCastException.
		this.firstLayout = ((RelativeLayout) findViewById(R.id.firstLayout));
		this.secondLayout = ((RelativeLayout) findViewById(R.id.secondLayout));
		this.thirdLayout = ((RelativeLayout) findViewById(R.id.thirdLayout));
	}
}
