/*
 * Stand-in for the phone's MP3 player: MicroEmulator's Manager makes one for every "audio/mpeg"
 * stream, and this class comes before MicroEmulator's own on the class path. It keeps the
 * content type, moves through the states that Player gives and has one VolumeControl that keeps
 * its level and mute flag. It plays no sound.
 */
package javax.microedition.media;

import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

class SampledAudioPlayer implements Player, VolumeControl {
	private String contentType;
	private int state = UNREALIZED;
	private int level = 100;
	private boolean muted;

	public boolean open(InputStream stream, String type) {
		contentType = type;
		return true;
	}

	public void realize() {
		if (state == CLOSED)
			throw new IllegalStateException("closed");
		if (state == UNREALIZED)
			state = REALIZED;
	}

	public void prefetch() {
		realize();
		if (state == REALIZED)
			state = PREFETCHED;
	}

	public void start() {
		prefetch();
		state = STARTED;
	}

	public void stop() {
		if (state == STARTED)
			state = PREFETCHED;
	}

	public void deallocate() {
		stop();
		if (state == PREFETCHED)
			state = REALIZED;
	}

	public void close() {
		state = CLOSED;
	}

	public long setMediaTime(long now) {
		return 0;
	}

	public long getMediaTime() {
		return 0;
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		return TIME_UNKNOWN;
	}

	public String getContentType() {
		return contentType;
	}

	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener listener) {
	}

	public void removePlayerListener(PlayerListener listener) {
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String type) {
		return "VolumeControl".equals(type) ? this : null;
	}

	public void setMute(boolean mute) {
		muted = mute;
	}

	public boolean isMuted() {
		return muted;
	}

	public int setLevel(int level) {
		this.level = Math.max(0, Math.min(100, level));
		return this.level;
	}

	public int getLevel() {
		return level;
	}
}
