/*
 * Runs when the cloud XML download for copyStatus "2" ends. It dismisses the dialog, cancels the
 * pending timeout message, and opens the layer editor with from set to 2 and the XML name, for
 * example p1.xml for base p1sh.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

class XmlLayerFinishListener implements OperationXML.OnFinishListener
{
  final OwnShowDownloadClickListener owner;
  final String baseName;

  XmlLayerFinishListener(OwnShowDownloadClickListener owner, String baseName)
  {
    this.owner = owner;
    this.baseName = baseName;
  }

  @Override
  public void onFinish()
  {
    this.owner.activity.progressDialog.dismiss();
    // Removing message 1000 keeps OwnShowHandler from showing the timeout toast after the download
    // has finished.
    this.owner.activity.handler.removeMessages(1000);
    Intent intent = new Intent(this.owner.activity, ActivityClassUtil.getLayerActivity());
    intent.putExtra("from", 2);
    intent.putExtra("xml", this.baseName.replace("sh", ".xml"));
    this.owner.activity.startActivity(intent);
  }
}
