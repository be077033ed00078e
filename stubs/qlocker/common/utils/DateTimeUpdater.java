// Stand-in for an outside library that cannot be had here: keeps a time and a date view current.
package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTimeUpdater extends BroadcastReceiver {

	private final TextView time;
	private final TextView date;
	private boolean is24Hour;
	private String formatIndex;
	private boolean running;

	public DateTimeUpdater(TextView time, boolean is24Hour, TextView date, String formatIndex) {
		this.time = time;
		this.is24Hour = is24Hour;
		this.date = date;
		this.formatIndex = formatIndex;
	}

	/** Shows the time and date now and on every minute, clock or time zone change until stop. */
	public void start() {
		update();
		if (!running) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			time.getContext().registerReceiver(this, filter);
			running = true;
		}
	}

	public void stop() {
		if (running) {
			time.getContext().unregisterReceiver(this);
			running = false;
		}
	}

	public void setTimeFormat(boolean is24Hour) {
		this.is24Hour = is24Hour;
		update();
	}

	public void setDateFormat(String formatIndex) {
		this.formatIndex = formatIndex;
		update();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		update();
	}

	private void update() {
		Date now = new Date();
		time.setText(new SimpleDateFormat(is24Hour ? "HH:mm" : "h:mm a").format(now));
		date.setText(DateFormats.format(formatIndex, now));
	}
}
