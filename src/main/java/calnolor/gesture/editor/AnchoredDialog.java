/*
 * Shows a title-less dialog without a dimmed background, stretched to full width and placed just
 * above or below an anchor view, which stays highlighted while the dialog is open. Subclasses
 * build the content in createContent. onCreate wraps that content with a drag listener, onShow
 * positions the window from the anchor's geometry, and onDismiss clears the highlight. The dialog
 * registers itself as its own show and dismiss listener, so replacing either listener stops
 * placement or unhighlighting.
 */
package calnolor.gesture.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;
import calnolor.gesture.DrawableRes;

public abstract class AnchoredDialog extends Dialog implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

	/**
	 * May be null, in which case the dialog keeps default placement and nothing is highlighted.
	 */
	View anchor;

	@SuppressWarnings("deprecation")
	public AnchoredDialog(Context context, View anchor) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCanceledOnTouchOutside(true);
		setOnShowListener(this);
		setOnDismissListener(this);
		this.anchor = anchor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = createContent();
		// Touches on the content move the whole window vertically; see DialogDragListener.
		view.setOnTouchListener(new DialogDragListener(this));
		setContentView(view);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	protected abstract View createContent();

	@SuppressWarnings("deprecation")
	@Override
	public void onShow(DialogInterface dialog) {
		highlight(anchor, true);

		// The check compares free space below the anchor with space above it. With parent height
		// 1000 and the anchor spanning 700 to 760, there are 240 px below and 700 above, so the
		// dialog goes above.
		if (anchor != null) {
			getWindow().setGravity(Gravity.TOP);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			
			// Show below the anchor when there is room, otherwise above it
			boolean dialogOnTop = ((View) anchor.getParent()).getHeight() - anchor.getBottom() < anchor.getTop();
			if (dialogOnTop) {
				// Shifting up by the decor view height puts the dialog's bottom edge on the
				// anchor's top. The height is read here in onShow, after the window is shown.
				lp.y = anchor.getTop()
						- getWindow().getDecorView().getHeight();
			} else {
				lp.y = anchor.getBottom();
			}
			
			
			// Compensate for the status bar height
			if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
					|| Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT
					&& !PrefUtils.getBoolean(getContext(), "show_status_bar",
							true)) {
				// Because && binds tighter than ||, this runs on KitKat or later, or on Jelly Bean
				// or later when "show_status_bar" is false.
				Resources resources = getContext().getResources();
				int resourceId = resources.getIdentifier(
						"status_bar_height", "dimen", "android");
				// Stays 0 when getIdentifier finds no such dimen, so lp.y is not shifted.
				int statusBarHeight = 0;
				if (resourceId > 0) {
					statusBarHeight = resources.getDimensionPixelSize(resourceId);
				}
				lp.y -= statusBarHeight;
			}

			getWindow().setAttributes(lp);
		}
	}

	/**
	 * Static so DragTouchListener can reuse it. Turning the highlight off sets a transparent
	 * color, which replaces any earlier background.
	 */
	public static void highlight(View anchor, boolean highlight) {
		if (anchor != null) {
			if (highlight) {
				anchor.setBackgroundResource(DrawableRes.highlight);
			} else {
				anchor.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		highlight(anchor, false);
	}
}
