/*
 * Opens the game-over entry and checks that the music track is reset to -1 and that the emulator
 * no longer holds the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void gameOverEntryStopsTheMusicAndEndsTheMidlet() throws Exception {
		GameScreen screen = Game.start();
		assertSame(Midlet.instance, MIDletBridge.getCurrentMIDlet());
		Game.open(screen, GameScreen.EXIT);
		assertEquals(-1, MusicPlayer.currentTrack);
		assertNull(MIDletBridge.getCurrentMIDlet());
	}
}
