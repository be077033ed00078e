// Stand-in for an outside library that cannot be had here: feeds the battery state into a BatteryView.
package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryMonitor extends BroadcastReceiver {

	public final BatteryView view;
	private boolean running;

	public BatteryMonitor(BatteryView view) {
		this.view = view;
	}

	/** Follows the battery state until stop; the last known state shows at once. */
	public void start() {
		if (!running) {
			running = true;
			Intent last = view.getContext().registerReceiver(this,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (last != null) {
				onReceive(view.getContext(), last);
			}
		}
	}

	public void stop() {
		if (running) {
			view.getContext().unregisterReceiver(this);
			running = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		view.setLevel(scale > 0 ? level * 100 / scale : level,
				status == BatteryManager.BATTERY_STATUS_CHARGING
						|| status == BatteryManager.BATTERY_STATUS_FULL);
	}
}
