package android.support.v7.recyclerview.extensions.ListAdapter.bean;

/**
 * One step of the one-key permission repair: the permission type it fixes (read through
 * getRetryCount(), as the repair code does) and its title.
 */
public class StepBean {

    private final int type;
    private final String title;

    public StepBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /** The permission type this step repairs. */
    public int getRetryCount() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
