/*
 * Receives the result of one file upload for an OperationXML. The owner's fields choose the mode:
 * when sign is set, the upload counts as a template upload and its row in the upload table is
 * updated; when only materilsign is set, the upload counts as one of a batch of materials. Each
 * finished material, whether it succeeded or failed, raises owner.num. When num reaches listnum,
 * the backup list is posted once through getbackupMaterial.
 */
package com.garvenor.community.tjxmlutil;

import android.util.Log;

import com.garvenor.community.TJUtils.model.UploaderImage;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.util.Set;

class CloudUploadListener implements IUploadTaskListener {
    final OperationXML owner;
    final String filePath;
    final String fileName;

    CloudUploadListener(OperationXML owner, String filePath, String fileName) {
        this.owner=owner;
        this.filePath=filePath;
        this.fileName=fileName;
    }

    @Override
    public void onUploadProgress(long l, long l1) {
    }

    @Override
    public void onUploadStateChange(ITask.TaskState taskState) {

    }

    @Override
    public void onUploadSucceed(FileInfo fileInfo) {
        // sign is checked first, so a set sign wins even when materilsign is also set.
        if (owner.sign!=null) {
            UploaderImage tInfo = new UploaderImage();
            tInfo.file = filePath;
            tInfo.status = 1;
            owner.dbUploadImage.updateStatus(tInfo);
        }else if (owner.materilsign!=null){
            owner.num++;
            Set<String> set = owner.mapMateril.keySet();
            for (String  s1 : set) {
                for (int i=0;i<owner.mapMateril.get(s1).size();i++){
                }
            }
            if (owner.num==owner.listnum){
                owner.getbackupMaterial();
            }
        }

    }

    @Override
    public void onUploadFailed(int i, String s) {
        Log.i("upload", "上传结果:失败! ret:" + i + " msg:" + s);
        if (owner.sign!=null) {
            // Only these two failure codes mark the file as done in the table; any other failure
            // leaves its status as it was.
            if (i == -4018 || i == -177) {
                UploaderImage tInfo = new UploaderImage();
                tInfo.file = filePath;
                tInfo.status = 1;
                owner.dbUploadImage.updateStatus(tInfo);
            }
        }else if (owner.materilsign!=null){
            owner.num++;
            // The loop runs backwards so that a removal does not shift the entries still waiting
            // to be checked; for example, with two matches at 1 and 2, index 2 goes first and
            // index 1 is still valid.
            for (int j=owner.listmaterial.size()-1;j>=0;j--){
                if (owner.listmaterial.get(j).get("file").equals(fileName)){
                    owner.listmaterial.remove(j);
                }
            }
            if (owner.num==owner.listnum){
                owner.getbackupMaterial();
            }
        }

    }
}
