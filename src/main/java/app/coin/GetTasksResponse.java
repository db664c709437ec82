package app.coin;

import java.util.ArrayList;

import tmsdk.wup.taf.jce.JceStruct;

/**
 * Reply of the Shark command Cmd_CSGetTasks.
 */
public class GetTasksResponse extends JceStruct {
    public int resultCode;
    public int status;
    public ArrayList<TaskInfo> tasks;
}
