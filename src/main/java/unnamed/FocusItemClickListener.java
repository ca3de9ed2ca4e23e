/*
 * Opens the profile of a tapped person in the follow list, passing their id, name and picture URL
 * to the profile screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.j.ui.FocusActivity;
import com.meltavex.j.ui.ProfileActivity;

public final class FocusItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FocusActivity activity;
    
    public FocusItemClickListener(FocusActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Taps made before the adapter exists, or at a position at or past the item count, do
        // nothing.
        if(FocusActivity.getAdapter(activity) != null)
        {
            if(position < FocusActivity.getItems(activity).size())
            {
                // The adapter, not the item list, supplies the entry for the position.
                AlbumItem focusInfo = FocusActivity.getAdapter(activity).getFocusInfo(position);
                Intent intent = new Intent(activity, ProfileActivity.class);
                intent.putExtra("uid", focusInfo.id);
                intent.putExtra("uname", focusInfo.name);
                intent.putExtra("porURL", focusInfo.picUrl);
                // SINGLE_TOP reuses a profile screen already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                FocusActivity.keepBarVisible=true;
                activity.startActivity(intent);
            }
        }
    }
}
