package app.coin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Request settings of one ad position: its id, mode, item types, extra values and the request id
 * worked out from them.
 */
public class RequestState {
    public int positionId;
    public int mode;
    public ArrayList<Integer> itemTypes;
    public final Map<Integer, String> extras = new HashMap<>();
    public int requestId;
}
