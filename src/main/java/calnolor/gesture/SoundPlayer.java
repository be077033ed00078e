/*
 * Each play call creates its own MediaPlayer, starts it, and registers this object to release that
 * player on completion, so overlapping sounds each get their own player.
 */
package calnolor.gesture;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays a chosen sound once, releasing the player when it completes.
 */
final class SoundPlayer implements MediaPlayer.OnCompletionListener {
    private final Context context;

    SoundPlayer(final Context context) {
        this.context = context;
    }

    final void play(final Uri uri) {
        // A null uri, or a sound MediaPlayer.create cannot open (it then returns null), plays
        // nothing.
        final MediaPlayer mediaPlayer = (uri == null) ? null : MediaPlayer.create(this.context, uri);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
        }
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
