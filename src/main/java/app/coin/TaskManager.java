package app.coin;

import java.util.ArrayList;

/**
 * Coin-task service of the Shark network.
 */
public final class TaskManager {

    private TaskManager() {
    }

    /**
     * Result of a get-tasks command: resultCode 0 with the server's status and tasks on success,
     * otherwise the failing code, status -1 and null tasks.
     */
    public interface TasksListener extends CallbackTarget {
        void onTasksResult(int resultCode, int status, ArrayList<TaskInfo> tasks);
    }
}
