/*
 * Builds one lock screen per instance. The constructor inflates the layout, wires the clock,
 * battery and background through the editor and background helpers, and picks a gesture or pager
 * panel by the gesture-lock setting. panelView is the view added to the window, and the panel
 * receives both it and the inflated content. show and unlock form a pair guarded by showing: show
 * adds the window and starts the clock and battery updates, and unlock undoes each step once.
 */
package calnolor.gesture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.utils.Views;

import qlocker.common.battery.BatteryMonitor;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.DateTimeUpdater;
import calnolor.gesture.editor.EditorActivity;

/**
 * The lock screen: the clock, message and battery as the editor placed them, in a full-screen
 * window over everything, with the gesture or the slide panel to unlock it.
 */
final class Locker {
    final Context mContext;
    /**
     * Null unless a wrong-entry sound was chosen when this locker was built.
     */
    SoundPlayer mPlayer;
    private final RelativeLayout panelView;
    private final BaseLockerPanel panel;
    private final DateTimeUpdater dateTimeUpdater;
    private final BatteryMonitor batteryMonitor;
    /**
     * True between show and the first unlock; LockService reads it so that no second window is
     * stacked.
     */
    private boolean showing;

    Locker(final Context context) {
        this.mContext = context;
        if (SettingsSoundActivity.getSound(context) != null) {
            this.mPlayer = new SoundPlayer(context);
        }
        final View content = Views.inflate(LayoutRes.locker, context);
        final RelativeLayout root = (RelativeLayout)content.findViewById(IdRes.root);
        this.dateTimeUpdater = EditorActivity.setupClockViews(root);
        // setupBattery may give null, so show and unlock check it before starting or stopping.
        this.batteryMonitor = EditorActivity.setupBattery(root);
        BackgroundActivity.applyBackground((PhotoView)root.findViewById(IdRes.background));
        this.panelView = new RelativeLayout(context);
        // Read once here, so a change to the setting takes effect with the next Locker.
        if (SettingsActivity.usesGestureLock(context)) {
            this.panel = new GestureLockerPanel(this, this.panelView, content);
        } else {
            this.panel = new LockPagerPanel(this, this.panelView, content);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager)this.mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    final boolean isShowing() {
        return this.showing;
    }

    final void show() {
        // FLAG_SHOW_WHEN_LOCKED lets the window appear over the keyguard. An application overlay
        // window needs the draw-over-apps permission.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, PixelFormat.OPAQUE);
        // show must not run twice without an unlock between, since adding an already attached view
        // to the window manager throws.
        this.windowManager().addView(this.panelView, layoutParams);
        this.showing = true;
        this.panel.setInputEnabled(true);
        this.dateTimeUpdater.start();
        if (this.batteryMonitor != null) {
            this.batteryMonitor.start();
        }
    }

    /** Only the first call acts; the pager calls it again while it scrolls. */
    final void unlock() {
        if (!this.showing) {
            return;
        }
        // Cleared first, so a repeated call returns before removeView, which would throw for a
        // view no longer attached.
        this.showing = false;
        this.panel.setInputEnabled(false);
        this.windowManager().removeView(this.panelView);
        this.dateTimeUpdater.stop();
        if (this.batteryMonitor != null) {
            this.batteryMonitor.stop();
        }
    }
}
