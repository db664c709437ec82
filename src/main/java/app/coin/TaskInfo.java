package app.coin;

import java.util.ArrayList;

/**
 * One coin task as the server lists it: the ad position (appType) it belongs to, the item types
 * it takes, and the two keys its requests are registered under.
 */
public class TaskInfo {
    public int appType;
    public ArrayList<Integer> itemTypes;
    public int primaryKey;
    public int secondaryKey;
}
