/*
 * Lets the user arrange the time/date block, the slider message and an optional battery indicator
 * over a background photo. onCreate builds these views from saved settings through the static
 * setupClockViews and setupBattery. It gives each item a DragTouchListener: a tap opens that
 * item's dialog by id, and the end of a drag saves its margins. Taps, menu items and
 * onCreateDialog share the dialog ids 601241, 601242, 60323 and 60128. The dialogs share
 * batteryMonitor and dateTimeUpdater, which onResume starts and onPause stops.
 */
package calnolor.gesture.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.Dimensions;

import qlocker.common.ActivityHelper;
import qlocker.common.battery.BatteryMonitor;
import qlocker.common.battery.BatteryView;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.DateTimeUpdater;

import calnolor.gesture.R;
import calnolor.gesture.SettingsActivity;

public class EditorActivity extends Activity implements View.OnClickListener {

	/**
	 * Stays null while the battery is off. setupBattery or BatteryDialog creates it.
	 */
	BatteryMonitor batteryMonitor;

	DateTimeUpdater dateTimeUpdater;


	/** How far the pointer has moved since the press; a tap opens a dialog only below 10. */
	int dragDistance = 0;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		ActivityHelper.prepare(this);
		setContentView(R.layout.editor);

		RelativeLayout root = (RelativeLayout) findViewById(R.id.root);

		dateTimeUpdater = setupClockViews(root);

		// A tap opens dialog 601241, the DateTimeDialog. The end of a drag saves the position
		// through ClockPositionSaver.
		root.findViewById(R.id.dt).setOnTouchListener(
				new DragTouchListener(this, new GestureDetector(this,
						new TapGestureListener(this,
								601241)), new ClockPositionSaver(this)));

		root.findViewById(R.id.slider).setOnTouchListener(
				new DragTouchListener(this, new GestureDetector(this,
						new TapGestureListener(this, 601242)),
						new SliderPositionSaver(this)));

		// Null when the battery setting is off, so the listener is attached only to an existing
		// view. BatteryDialog attaches the same listener if it creates the view later.
		batteryMonitor = setupBattery(root);
		if (batteryMonitor != null) {
			batteryMonitor.view.setOnTouchListener(new DragTouchListener(this,
					new GestureDetector(this, new TapGestureListener(this,
							60323)),
					new BatteryPositionSaver(this)));
		}

		root.findViewById(R.id.settings).setOnClickListener(this);
		BackgroundActivity.applyBackground((PhotoView) root.findViewById(R.id.background));

		// The help opens automatically on each create until HelpDismissListener records
		// edit_help_shown.
		if (!SettingsActivity.getSettings(this).getBoolean("edit_help_shown", false)) {
			showDialog(60128);
		}
	}


	/**
	 * Applies the saved colours, with white as the default, and the sizes to the time, date and
	 * slider texts, then positions the dt block and the slider from saved margins or centering
	 * rules. Returns an updater that is not yet started.
	 */
	public static DateTimeUpdater setupClockViews(View root) {
		Context context = root.getContext();

		TextView time = (TextView) root.findViewById(R.id.time);
		// White is the default when nothing has been saved.
		time.setTextColor(SettingsActivity.getSettings(context).getInt("time_color", Color.WHITE));
		time.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				EditorSettings.getTimeSize(context));

		TextView date = (TextView) root.findViewById(R.id.date);
		date.setTextColor(SettingsActivity.getSettings(context).getInt("date_color", Color.WHITE));
		date.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				EditorSettings.getDateSize(context));

		View dateTimeView = root.findViewById(R.id.dt);
		unpinFromRight(dateTimeView);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dateTimeView.getLayoutParams();
		SharedPreferences settings = SettingsActivity
				.getSettings(dateTimeView.getContext());
		// Horizontally, a saved dt_x wins over centering. Vertically, dt_y wins, then the dt_v
		// flag centres the block, and otherwise it sits 80dp from the top.
		if (settings.contains("dt_x")) {
			lp.leftMargin = settings.getInt("dt_x", 0);
		} else {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if (settings.contains("dt_y")) {
			lp.topMargin = settings.getInt("dt_y", 0);
		} else {
			 if (settings.contains("dt_v")) {
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
			} else {
				lp.topMargin = (int) Dimensions.dpToPx(80.0F,
						dateTimeView.getContext());
			}
		}

		TextView slider = (TextView) root.findViewById(R.id.slider);
		slider.setText(EditorSettings.getSliderMessageOrDefault(context));
		slider.setTextColor(SettingsActivity.getSettings(context).getInt("slider_color",
				Color.WHITE));
		slider.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				EditorSettings.getSliderSize(context));
		unpinFromRight(slider);
		lp = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		settings = SettingsActivity.getSettings(slider.getContext());
		// The slider uses the same scheme with msg_ keys, but its vertical default is the parent
		// bottom with an 80dp bottom margin.
		if (settings.contains("msg_x")) {
			lp.leftMargin = settings.getInt("msg_x", 0);
		} else {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if (settings.contains("msg_y")) {
			lp.topMargin = settings.getInt("msg_y", 0);
		} else {
			 if (settings.contains("msg_v")) {
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
			} else {
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.bottomMargin = (int) Dimensions.dpToPx(80.0F,
						slider.getContext());
			}
		}

		return new DateTimeUpdater(time, EditorSettings.isTimeFormat(context), date,
				EditorSettings.getDateFormat(context));
	}

	/**
	 * Called on each positioned view before its margins and rules are set.
	 */
	private static void unpinFromRight(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.rightMargin = Integer.MIN_VALUE;
		view.setLayoutParams(lp);
	}

	/**
	 * Returns null when the battery is turned off; callers check for it.
	 */
	public static BatteryMonitor setupBattery(RelativeLayout root) {
		boolean visible = EditorSettings.isShowBattery(root.getContext());
		return visible ? createBatteryView(root) : null;
	}

	static BatteryMonitor createBatteryView(RelativeLayout root) {
		BatteryView batteryView = new BatteryView(root.getContext());
		int padding = (int) Dimensions.dpToPx(8.0F, root.getContext());
		batteryView.setPadding(padding, padding, padding, padding);
		// Index 1 puts the battery after the first child and before the rest, so it draws over the
		// first child and under the others.
		root.addView(batteryView, 1);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
		SharedPreferences settings = SettingsActivity.getSettings(batteryView.getContext());
		// Without battery_x the view sits at the left edge, and without battery_y it aligns to the
		// bottom. This is the layout BatteryDialog's reset applies.
		lp.leftMargin = settings.getInt("battery_x", 0);
		if (settings.contains("battery_y")) {
			lp.topMargin = settings.getInt("battery_y", 0);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		batteryView.setBatterySize(EditorSettings
				.getBatterySize(batteryView.getContext()));

		// The monitor is not started here; onResume or BatteryDialog starts it.
		return new BatteryMonitor(batteryView);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.settings) {
			// From Honeycomb on, a popup anchored to the settings button shows the menu. Earlier
			// versions open the options menu built in onCreateOptionsMenu.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				PopupMenu popup = new PopupMenu(this, view);
				getMenuInflater().inflate(R.menu.editor, popup.getMenu());
				popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
				popup.show();
			} else {
				openOptionsMenu();
			}
		}
	}

	/**
	 * Static entry point so MenuItemClickListener can reach the private handleMenuItem.
	 */
	static void dispatchMenuItem(EditorActivity activity, MenuItem item) {
		activity.handleMenuItem(item);
	}

	private void handleMenuItem(MenuItem item) {
		int id = item.getItemId();
		// Menu item ids reuse the view ids, and each opens the same dialog id as tapping that
		// view.
		if (id == R.id.dt) {
			showDialog(601241);
		} else if (id == R.id.slider) {
			showDialog(601242);
		} else if (id == R.id.battery) {
			showDialog(60323);
		} else if (id == R.id.help) {
			showDialog(60128);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean show;
		// Only before Honeycomb is the editor menu put in the options menu; later versions use the
		// popup instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(R.menu.editor, menu);
			show = true;
		} else {
			show = super.onCreateOptionsMenu(menu);
		}
		return show;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		handleMenuItem(item);
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Managed dialogs are created here only the first time an id is shown and are reused after
		// that. So the anchor captured here persists, which is why BatteryDialog replaces its
		// anchor when it creates the battery view.
		switch (id) {
		case 601241:
			dialog = new DateTimeDialog(this, findViewById(R.id.dt));
			break;
		case 601242:
			dialog = new SliderEditDialog(this, findViewById(R.id.slider));
			break;
		case 60323:
			// getBatteryView returns null when the battery is off.
			dialog = new BatteryDialog(this, getBatteryView());
			break;
		case 60128:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View help = View.inflate(this, R.layout.edit_help, null);
			TextView msg = (TextView) help.findViewById(R.id.msg);
			msg.setText(Html.fromHtml(new StringBuilder()
					.append("<b><font color='red'>Drag to move</font></b> date, time, message, battery")
					.append("<br/><b><font color='red'>Tap item to show</font></b> settings panel")
					.append("<br/><b><font color='red'>Drag to move</font></b> settings panel")
					.toString()));
			builder.setView(help);
			// Only this button records the help as shown. Closing the dialog another way lets it
			// open again on the next create.
			builder.setPositiveButton("OK, got it",
					new HelpDismissListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		// The battery monitor runs only while its view is visible. A battery hidden from the
		// dialog was already stopped there.
		dateTimeUpdater.start();
		if (isBatteryVisible()) {
			batteryMonitor.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		dateTimeUpdater.stop();
		if (isBatteryVisible()) {
			batteryMonitor.stop();
		}
	}

	/**
	 * False when there is no monitor or its view is hidden, so onResume and onPause then leave the
	 * monitor alone.
	 */
	private boolean isBatteryVisible() {
		return batteryMonitor != null
				&& batteryMonitor.view.getVisibility() == View.VISIBLE;
	}

	public final BatteryView getBatteryView() {
		return batteryMonitor != null ? batteryMonitor.view : null;
	}

}
