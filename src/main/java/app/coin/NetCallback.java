package app.coin;

import tmsdk.wup.taf.jce.JceStruct;

/**
 * Reply of one Shark (JCE) network command: retCode is the transport result, dataRetCode the
 * server's result for the command, dataObj the decoded reply (may be null).
 */
public interface NetCallback {
    void onFinish(int responseId, int cmdId, int retCode, int dataRetCode, JceStruct dataObj);
}
