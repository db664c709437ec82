package com.test.rommatch.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.activity.PermissionManager;
import com.test.rommatch.util.PermissionUtil;
import com.zentetec.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * The list of special permissions still to grant: one row per item with its state; a tap on a row
 * (or on the one-key button, for the first item not granted) opens the setting page of that
 * permission. Each time the page comes back the states are checked again; once every item is on,
 * the list closes with the result true.
 */
public class PermissionListFragment extends Fragment {

    private static final String ARG_ITEMS = "items";
    private static final String ARG_FLAG = "flag";

    private final ArrayList<a_2> items = new ArrayList<>();
    private LinearLayout listLayout;

    public static PermissionListFragment newInstance(ArrayList<a_2> items, boolean flag) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ITEMS, items);
        args.putBoolean(ARG_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ArrayList<a_2> list = args == null ? null : args.<a_2>getParcelableArrayList(ARG_ITEMS);
        if (list != null) {
            items.addAll(list);
        }
        PermissionManager.getInstance().init(getContext().getApplicationContext(), items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.DKGRAY);
        close.setGravity(Gravity.END);
        close.setOnClickListener(v -> finishList(false));
        root.addView(close);

        TextView title = new TextView(context);
        title.setText(PermissionUtil.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        TextView desc = new TextView(context);
        desc.setText(PermissionUtil.getDescription());
        desc.setTextColor(Color.DKGRAY);
        root.addView(desc);

        ScrollView scroll = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView repair = new TextView(context);
        repair.setText("一键修复");
        repair.setTextColor(Color.WHITE);
        repair.setBackgroundColor(Color.parseColor("#2F80ED"));
        repair.setGravity(Gravity.CENTER);
        repair.setPadding(pad, pad, pad, pad);
        repair.setOnClickListener(v -> {
            StatisticsAgent.onEvent("permissionListRepairClick", "permissionguideEntrance", PermissionUtil.getTitle());
            for (a_2 item : items) {
                if (item.getState() != 1) {
                    openSetting(item.d());
                    return;
                }
            }
            finishList(true);
        });
        root.addView(repair);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStates();
    }

    /** Checks every item again; closes the list with true once all are on. */
    private void refreshStates() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Map<Integer, Boolean> states = PermissionUtil.checkPermissionStates(context);
        boolean allOn = true;
        for (a_2 item : items) {
            Boolean granted = states.get(item.d());
            if (granted != null) {
                item.a(granted ? 1 : 2);
            }
            if (item.getState() != 1) {
                allOn = false;
            }
        }
        bindRows();
        if (allOn && !items.isEmpty()) {
            finishList(true);
        }
    }

    private void bindRows() {
        if (listLayout == null) {
            return;
        }
        listLayout.removeAllViews();
        Context context = listLayout.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (final a_2 item : items) {
            ItemInfo info = ItemInfo.of(item);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad, 0, pad);
            if (info.iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(info.iconRes);
                row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
            }
            TextView name = new TextView(context);
            name.setText(info.title);
            name.setTextColor(Color.BLACK);
            name.setPadding(pad, 0, pad, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView state = new TextView(context);
            boolean on = item.getState() == 1;
            state.setText(on ? "已开启" : "去开启");
            state.setTextColor(on ? Color.parseColor("#27AE60") : Color.parseColor("#EB5757"));
            row.addView(state);
            if (!on) {
                row.setOnClickListener(v -> openSetting(item.d()));
            }
            listLayout.addView(row);
        }
    }

    /** Opens the setting page of the permission type, or the app's details page. */
    private void openSetting(int type) {
        Intent intent = PermissionManager.getInstance().getIntentForItem(type);
        if (intent == null) {
            intent = PermissionManager.getInstance().getAppDetailsIntent();
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            startActivity(PermissionManager.getInstance().getAppDetailsIntent());
        }
    }

    private void finishList(boolean allGranted) {
        if (getActivity() instanceof PermissionListActivity) {
            PermissionListActivity activity = (PermissionListActivity) getActivity();
            StatisticsAgent.onEvent("permissionListClose", "entrance", String.valueOf(activity.getEntrance()),
                    "allGranted", String.valueOf(allGranted));
            activity.finishWithResult(allGranted);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Title and icon of an item, read from its parcel form (the item has no getters for them). */
    private static final class ItemInfo {
        String title;
        int iconRes;

        static ItemInfo of(a_2 item) {
            ItemInfo info = new ItemInfo();
            Parcel parcel = Parcel.obtain();
            try {
                item.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                parcel.readInt();
                info.title = parcel.readString();
                parcel.readString();
                parcel.readInt();
                info.iconRes = parcel.readInt();
            } finally {
                parcel.recycle();
            }
            return info;
        }
    }
}
