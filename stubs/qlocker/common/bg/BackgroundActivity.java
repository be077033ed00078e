// Stand-in for an outside library that cannot be had here: applies the chosen background picture.
package qlocker.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.widget.ImageView;

public final class BackgroundActivity {

	/** Shows the picture whose path the setting "background" holds, else a plain colour. */
	public static void applyBackground(PhotoView view) {
		String path = PreferenceManager.getDefaultSharedPreferences(view.getContext())
				.getString("background", null);
		Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
		if (bitmap != null) {
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setImageBitmap(bitmap);
		} else {
			view.setImageDrawable(null);
			view.setBackgroundColor(0xFF37474F);
		}
	}
}
