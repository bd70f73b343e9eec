/*
 * Checks that the settings page clamps the sound level to 0 to 9, stores it in record field 3, and
 * restores it at the next start, and that FIRE switches the music off and back on.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SettingsTest {
	private static void press(GameScreen screen, int key, int times) {
		for (int i = 0; i < times; i++)
			Game.press(screen, key);
	}

	@Test
	public void levelStaysWithinZeroToNineAndIsRestoredAtTheNextStart() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.SETTINGS);
		// The level starts at 9, so two LEFTs give 7.
		press(screen, Canvas.LEFT, 2);
		assertEquals(7, GameSettings.soundLevel);
		assertEquals("7", GameHelper.recordFields[3]);
		press(screen, Canvas.RIGHT, 4);
		assertEquals(9, GameSettings.soundLevel);
		press(screen, Canvas.LEFT, 12);
		assertEquals(0, GameSettings.soundLevel);
		press(screen, Canvas.RIGHT, 1);
		// The in-memory field and level are overwritten with 9, yet the new screen reads back the
		// 1 stored by the last press.
		GameHelper.recordFields = new String[] { "", "", "", "9", "", "" };
		GameSettings.soundLevel = 9;
		new GameScreen();
		assertEquals(1, GameSettings.soundLevel);
	}

	@Test
	public void fireSwitchesTheMusicOffAndOnAgain() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.SETTINGS);
		Game.press(screen, Canvas.FIRE);
		assertFalse(MusicPlayer.enabled);
		assertFalse(MusicPlayer.playing);
		assertEquals(-1, MusicPlayer.currentTrack);
		Game.press(screen, Canvas.FIRE);
		assertTrue(MusicPlayer.enabled);
		assertEquals(0, MusicPlayer.currentTrack);
		assertTrue(MusicPlayer.playing);
	}
}
