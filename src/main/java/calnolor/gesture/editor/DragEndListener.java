/*
 * Callback invoked with the view once a drag of it has finished.
 */
package calnolor.gesture.editor;

import android.view.View;

interface DragEndListener {

	public abstract void onDragEnd(View v);
}
