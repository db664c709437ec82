package android.support.v7.recyclerview.extensions.ListAdapter.am;

import org.greenrobot.eventbus.EventBus;

//权限页事件的发送
public class a_2 {

    public static void a(b_2<?> event) {
        EventBus.getDefault().post(event);
    }
}
