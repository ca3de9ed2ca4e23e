/*
 * Wraps a ready-made ImageView as a pager page. newInstance stores the view, and the first
 * onCreateView puts it into a full-size LinearLayout that centres it and is kept on the fragment.
 * Later onCreateView calls hand back that same layout after removing it from its previous parent,
 * so one layout object serves every re-creation of the page's view.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ImageFragment extends Fragment {
    private ImageView imageView;
    private LinearLayout container;

    public static ImageFragment newInstance(ImageView view) {
        ImageFragment fragment = new ImageFragment();
        fragment.imageView = view;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        if(this.container == null) {
            this.container = new LinearLayout(getActivity());
            this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.container.setGravity(Gravity.CENTER);
            // A view may have only one parent, so the image is added only while it is unattached.
            if(this.imageView != null && this.imageView.getParent() == null) {
                this.container.addView(this.imageView);
            }
        } else {
            // reuse the existing layout after detaching it from its old parent
            ((ViewGroup)this.container.getParent()).removeView(this.container);
        }

        return this.container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fragment callback; setUserVisibleHint(true) is called with the same argument every time.
        super.onCreate(savedInstanceState);
        this.setUserVisibleHint(true);
    }
}
