package android.support.v7.recyclerview.extensions.ListAdapter.ads6;

import com.zentetec.common.util.DelayedTask;

class TimeoutDelayTask extends DelayedTask {
    final TimeoutTask timeoutTask;

    TimeoutDelayTask(TimeoutTask timeoutTask, int delaySeconds) {
        super(delaySeconds);
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        timeoutTask.owner.onTimeout();
    }
}
