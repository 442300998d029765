/*
 * On a long press, offers to remove a group from the collection list after a confirmation dialog.
 * RemoveGroupDialogListener does the removal when the positive button is pressed.
 */
package com.garvenor.tool.module.material.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectionActivity activity;

    GroupItemLongClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows of view type 0 cannot be removed; returning false leaves the long press unconsumed.
        if (activity.groupAdapter.getItemViewType(position) == 0)
            return false;

        new AlertDialog.Builder(activity).setMessage("移除分组，素材将不会被删除，是否继续？")
                .setNegativeButton("取消", null).setPositiveButton("确定", new RemoveGroupDialogListener(this, position)).show();
        return true;
    }

}
