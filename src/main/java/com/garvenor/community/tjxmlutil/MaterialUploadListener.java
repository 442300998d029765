package com.garvenor.community.tjxmlutil;

import com.welrodor.xcommon.utils.ImageSaver;
import com.tencent.upload.task.impl.ObjectStatTask;

class MaterialUploadListener implements ObjectStatTask.IListener {

    /**
     * The Owner.
     */
    final OperationXML owner;

    /**
     * The File name.
     */
    final String fileName;

    /**
     * Instantiates a new Material upload listener.
     *
     * @param owner the owner
     * @param fileName the file name
     */
    MaterialUploadListener(OperationXML owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    /**
     * On success.
     *
     * @param result the result
     */
    @Override
    public void onSuccess(Object result) {
        handleStatResponse((ObjectStatTask.CmdTaskRsp) result);

    }

    /**
     * On failure.
     *
     * @param errorCode the error code
     * @param msg       the msg
     */
    @Override
    public void onFailure(int errorCode, String msg) {
        String path = ImageSaver.getSaveDir(OperationXML.mcontext);
        owner.Upload(path + fileName);

    }

    /**
     * Handle stat response.
     *
     * @param rsp the rsp
     */
    public void handleStatResponse(ObjectStatTask.CmdTaskRsp rsp) {
        owner.num++;

        for (String key : owner.mapMateril.keySet()) {
            for (int j = 0; j < owner.mapMateril.get(key).size(); j++) {

            }
        }

        if (owner.num == owner.listnum) {
            owner.getbackupMaterial();
        }

    }
}
