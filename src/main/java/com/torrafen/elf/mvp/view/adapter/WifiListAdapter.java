/*
 * Builds a Wi-Fi screen from optional header rows followed by network rows, an empty placeholder
 * or a setup-state tip. Positions below headerCount take the header types. The remaining rows
 * depend on status from WifiTipViewHolder.checkSetupState: -1 with a non-empty wifiList gives one
 * WifiListViewHolder per network, -1 otherwise gives one placeholder, and any other status gives
 * one tip row. Each setter re-reads the status before calling notifyDataSetChanged. The
 * speed-function holder is kept so that new selection sets and animator cancelling can reach it
 * directly.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.mvp.view.adapter.vh.BaseViewHolder;
import com.torrafen.elf.mvp.view.adapter.vh.PlaceholderViewHolder;
import com.torrafen.elf.mvp.view.adapter.vh.WifiListViewHolder;
import com.torrafen.elf.mvp.view.adapter.vh.WifiSpeedFunctionViewHolder;
import com.torrafen.elf.mvp.view.adapter.vh.WifiTipViewHolder;
import com.torrafen.elf.wifi.WifiBean;

import java.util.List;
import java.util.Set;

public class WifiListAdapter extends RecyclerView.Adapter {
	private BaseMvpFragment fragment;
	private WifiBean selectedWifi;
	private List<WifiBean> wifiList;
	/**
	 * Handed to WifiSpeedFunctionViewHolder on creation and on every bind; setSelectedPositions
	 * also pushes a replacement set into the kept holder.
	 */
	private Set<Integer> selectedPositions;
	/**
	 * Public and read by every count and view-type query, so a change only shows after the adapter
	 * is notified.
	 */
	public int headerCount = 0;
	/**
	 * Last value returned by checkSetupState; -1 is the state in which network rows or the
	 * placeholder are shown.
	 */
	private int status;
	public WifiSpeedFunctionViewHolder speedFunctionHolder;

	public WifiListAdapter(BaseMvpFragment fragment, Set<Integer> selectedPositions) {
		this.fragment = fragment;
		this.selectedPositions = selectedPositions;
		status = WifiTipViewHolder.checkSetupState();
	}

	@Override
	public int getItemViewType(int position) {
		// Header rows use their own position as view type, so with headerCount 1, position 0 is
		// type 0, the speed-function row.
		if (position < headerCount)
			return position;
		// Example with headerCount 0: status -1 and three networks give type 1 at positions 0 to
		// 2. Status -1 with an empty or null list gives type 2. Any other status gives type 3.
		if (status == -1) {
			if (wifiList != null) {
				if (wifiList.size() > 0) {
					return 1;
				} else
					return 2;
			} else
				return 2;
		}
		return 3;
	}

	private View inflateItem(ViewGroup viewGroup, int res) {
		return LayoutInflater.from(viewGroup.getContext()).inflate(res, viewGroup, false);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
		switch (itemType) {
		case 0:
			// The header holder is stored so setSelectedPositions and stopSpeedTest can reach it;
			// if several are created, only the latest is kept.
			speedFunctionHolder = new WifiSpeedFunctionViewHolder(inflateItem(viewGroup, R.layout.item_wifi_fun),
					fragment, selectedPositions);
			return speedFunctionHolder;
		case 1:
			return new WifiListViewHolder(inflateItem(viewGroup, R.layout.item_wifi_list), fragment);
		case 2:
			return new PlaceholderViewHolder(inflateItem(viewGroup, R.layout.item_wifi_list_empty), fragment);
		case 3:
			return new WifiTipViewHolder(inflateItem(viewGroup, R.layout.item_wifi_exception), fragment);
		default:
			// An unknown type yields a null holder.
			return null;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
		bindItem((BaseViewHolder) baseViewHolder, position);
	}

	public void bindItem(BaseViewHolder viewHolder, int position) {
		if (viewHolder instanceof WifiSpeedFunctionViewHolder) {
			viewHolder.bind(selectedWifi);
			((WifiSpeedFunctionViewHolder) viewHolder).setDoneStates(selectedPositions);
		} else if (viewHolder instanceof WifiListViewHolder) {
			// Subtracting headerCount turns the adapter position into a list index; for example,
			// headerCount 0 and position 2 read wifiList.get(2).
			viewHolder.bind(wifiList.get(position - headerCount));
		} else if (viewHolder instanceof WifiTipViewHolder) {
			((WifiTipViewHolder) viewHolder).setState(status);
		}
	}

	public void setWifiList(List<WifiBean> wifiList) {
		status = WifiTipViewHolder.checkSetupState();
		// With a status other than -1, or a null argument, the previous list stays in place,
		// though the view is still refreshed.
		if (status == -1 && wifiList != null)
			this.wifiList = wifiList;
		notifyDataSetChanged();
	}

	public void setSelectedWifi(WifiBean selectedWifi) {
		status = WifiTipViewHolder.checkSetupState();
		this.selectedWifi = selectedWifi;
		notifyDataSetChanged();
	}

	public void refresh() {
		status = WifiTipViewHolder.checkSetupState();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// With exactly one header, only that row is shown, whatever the status or list.
		if (headerCount == 1) {
			return headerCount;
		} else if (status == -1) {
			// Example: headerCount 0, status -1 and five networks give 5 rows, while an empty or
			// null list gives a single placeholder row.
			if (wifiList != null && wifiList.size() > 0)
				return wifiList.size() + headerCount;
			else
				return headerCount + 1;
		} else {
			return headerCount + 1;
		}
	}

	public void setSelectedPositions(Set<Integer> selectedPositions) {
		this.selectedPositions = selectedPositions;
		// Updates the kept holder directly, without a notify, so the header shows the new set at
		// once; later binds pass the set again through bindItem.
		if (speedFunctionHolder != null) {
			speedFunctionHolder.setDoneStates(this.selectedPositions);
		}
	}

	public void stopSpeedTest() {
		if (speedFunctionHolder != null) {
			// Does nothing until a header holder has been created.
			speedFunctionHolder.cancelAnimators();
		}
	}
}
