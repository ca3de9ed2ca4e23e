/*
 * Records a message row's checkbox state in SelectableListAdapter's static checkedMap, keyed by
 * the message id rather than the row position, so the state stays with the message when rows are
 * recycled.
 */
package unnamed;

import android.widget.CompoundButton;

final class CheckedChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final SelectableListAdapter adapter;
    private final MessageItem item;

    CheckedChangeListener(SelectableListAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;

    }

    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        SelectableListAdapter.checkedMap.put(item.id, isChecked);
    }
}
