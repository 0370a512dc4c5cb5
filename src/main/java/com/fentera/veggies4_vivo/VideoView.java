/*
 * Shows one video asset on a SurfaceView through a single MediaPlayer. The surface callbacks
 * attach the player's display when the surface is created and detach it when the surface is
 * destroyed. setVideo loads, prepares and starts the asset, and pause and resume follow the host's
 * lifecycle. When playback completes or fails, the player is released and the finish listener is
 * told, so a listener must be set before the video ends.
 */
package com.fentera.veggies4_vivo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** Plays one video asset with MediaPlayer on its surface and reports when it ends. */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	public interface OnFinishListener {
		void onVideoFinish();
	}

	private final MediaPlayer player = new MediaPlayer();
	private OnFinishListener listener;
	/** Set once a video was loaded: before that (an asset that failed to open) there is nothing to resume. */
	private boolean loaded;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
	}

	public void setOnFinishListener(OnFinishListener l) {
		listener = l;
	}

	public void setVideo(AssetFileDescriptor afd) throws IOException {
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
		// prepare blocks until the asset is ready; if it or setDataSource throws, loaded stays
		// false.
		player.prepare();
		player.start();
		loaded = true;
	}

	public void resume() {
		if (loaded) {
			player.start();
		}
	}

	public void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		player.setDisplay(null);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.release();
		listener.onVideoFinish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion
		// and the listener is told only once.
		onCompletion(mp);
		return true;
	}
}
