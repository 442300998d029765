package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs when the XML download finishes. It cancels the 30 s timeout, reads the title and imageType
 * from the first parsed entry into info, and opens the layer editor on it.
 */
class XmlParseFinishListener implements OperationXML.OnFinishListener
{
  final OwnShowDownloadClickListener owner;
  final String baseName;

  XmlParseFinishListener(OwnShowDownloadClickListener owner, String baseName)
  {
    this.owner = owner;
    this.baseName = baseName;
  }

  @Override
  public void onFinish()
  {
    this.owner.activity.progressDialog.dismiss();
    this.owner.activity.handler.removeMessages(1000);
    try
    {
      ArrayList map = OperationXML.parserXML(ImageSaver.getSaveDir(this.owner.activity) + this.baseName.replace("sh", ".xml"));
      
      // An empty list or a non-numeric imageType throws. The exception is only printed, and info
      // is left unchanged.
      this.owner.activity.info = new Info((String)((Map)map.get(0)).get("title"), Integer.parseInt((String)((Map)map.get(0)).get("imageType")));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    Intent intent = new Intent(this.owner.activity, ActivityClassUtil.getLayerActivity());
    intent.putExtra("info", this.owner.activity.info);
    this.owner.activity.startActivity(intent);
  }
}
