/*
 * Handles MyMTActivity's delete button. With nothing selected it only shows a toast. In the "全部"
 * group it offers a single delete choice, handled by DeleteConfirmListener. In any other group it
 * offers remove-from-group or delete, handled by MoveDeleteChoiceListener.
 */
package com.garvenor.tool.module.material.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welrodor.xcommon.utils.logging.ToastUtils;

class DeleteClickListener implements View.OnClickListener
{
	final MyMTActivity activity;

	DeleteClickListener(MyMTActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		if (this.activity.selectedMyMTs.size() == 0) {
			ToastUtils.showToast(this.activity, "请选择需要删除的素材");
		} else if ("全部".equals(this.activity.groupName)) {
			new AlertDialog.Builder(this.activity).setItems(
					new String[] { "删除素材" }, new DeleteConfirmListener(
							this)).show();
		} else {
			new AlertDialog.Builder(this.activity).setItems(
					new String[] { "从分组中移除", "删除素材" },
					new MoveDeleteChoiceListener(this)).show();
		}
	}
}
