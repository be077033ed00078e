// Stand-in for an outside library that cannot be had here: draws the battery level and charging state.
package qlocker.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public class BatteryView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Height of the battery body in pixels. */
	private float size;
	int level = 100;
	boolean charging;

	public BatteryView(Context context) {
		super(context);
		setBatterySize(32);
	}

	/** The body's height in sp, 24 to 72 in the editor. */
	public void setBatterySize(float size) {
		this.size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				getResources().getDisplayMetrics());
		requestLayout();
		invalidate();
	}

	void setLevel(int level, boolean charging) {
		this.level = level;
		this.charging = charging;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension((int) (size * 4) + getPaddingLeft() + getPaddingRight(),
				(int) size + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = size * 1.8f;
		float line = size / 12;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(line);
		canvas.drawRect(left, top + line, left + width, top + size - line, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(left + width, top + size / 3, left + width + size / 6, top + size * 2 / 3, paint);
		// Green while charging, white otherwise
		paint.setColor(charging ? Color.rgb(76, 175, 80) : Color.WHITE);
		canvas.drawRect(left + 2 * line, top + 2 * line,
				left + 2 * line + (width - 4 * line) * level / 100, top + size - 2 * line, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(size * 0.7f);
		canvas.drawText((charging ? "+" : "") + level + "%", left + width + size / 3,
				top + size * 0.75f, paint);
	}
}
