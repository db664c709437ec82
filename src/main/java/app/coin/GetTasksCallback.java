/*
 * Turns a task-list network reply into one call to the listener's onTasksResult, which receives a
 * result code, a status and the task list. Success needs both return codes at zero and a non-null
 * body. Every other outcome reports a status of -1 and null tasks. The listener is stored as a
 * CallbackTarget and cast to TaskManager.TasksListener on each call, so any other listener type
 * fails at that cast.
 */
package app.coin;

import tmsdk.wup.taf.jce.JceStruct;

public class GetTasksCallback implements NetCallback {


    public final CallbackTarget listener;

    public GetTasksCallback(CallbackTarget listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(int responseId, int cmdId, int retCode, int dataRetCode, JceStruct dataObj) {
        StringBuilder sb = new StringBuilder();
        sb.append("[Shark]onFinish-Cmd_CSGetTasks");
        sb.append(" cmdId:[").append(cmdId).append("]");
        sb.append("retCode:[").append(retCode).append("]");
        sb.append("dataRetCode: ").append(dataRetCode);
        AdLogger.log(4, "CoinNetService", sb.toString());
        // Transport and payload codes must both be zero before the body is read; otherwise the
        // else branch reports the failure.
        if (retCode == 0 && dataRetCode == 0) {
            if (dataObj != null) {
                // The body is assumed to be a GetTasksResponse, and its fields are forwarded
                // unchanged.
                GetTasksResponse rsp = (GetTasksResponse) dataObj;
                ((TaskManager.TasksListener) this.listener).onTasksResult(rsp.resultCode, rsp.status, rsp.tasks);
            } else {
                AdLogger.log(5, "CoinNetService", "Cmd_CSGetTasks is null!");
                ((TaskManager.TasksListener) this.listener).onTasksResult(-8001, -1, null);
            }
        } else {
            // retCode is passed on when it failed; otherwise the failed dataRetCode is passed on,
            // with null tasks.
            AdLogger.log(5, "CoinNetService", "onFinish-Cmd_CSFeatureCheck fail" + responseId + " cmdId: " + cmdId + " retCode: " + retCode + " dataRetCode: " + dataRetCode);
            ((TaskManager.TasksListener) this.listener).onTasksResult(retCode != 0 ? retCode : dataRetCode, -1, null);
        }
    }
}
