/*
 * Drives the avatar and profile pages of the running game. It sets a part, presses a key and
 * checks that part's frame. It saves an avatar and builds a new GameScreen to see the values come
 * back from the record store. It also samples pixels of the profile page and of separate
 * ProgressCells.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AvatarTest {
	private static void step(GameScreen screen, int part, int key, int frame) {
		screen.rowIndex = part;
		Game.press(screen, key);
		assertEquals(frame, screen.avatar.values[part]);
	}

	@Test
	public void framesWrapButTheHatStopsAtItsEnds() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.AVATAR);
		// Part 3 wraps: LEFT from its start gives 3, and RIGHT from 3 gives 0.
		step(screen, 3, Canvas.LEFT, 3);
		step(screen, 3, Canvas.RIGHT, 0);
		// Part 5, the hat, stops at its ends: a further RIGHT at 2 stays 2, and a further LEFT at
		// 1 stays 1.
		step(screen, 5, Canvas.LEFT, 1);
		step(screen, 5, Canvas.RIGHT, 2);
		step(screen, 5, Canvas.RIGHT, 2);
		step(screen, 5, Canvas.LEFT, 1);
		step(screen, 5, Canvas.LEFT, 1);
	}

	@Test
	public void savedAvatarReloadsTheSameAtTheNextStart() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.AVATAR);
		for (int part = 0; part < 6; part++) {
			screen.rowIndex = part;
			Game.press(screen, part == 1 ? Canvas.LEFT : Canvas.RIGHT);
		}
		Game.press(screen, Canvas.FIRE);
		assertEquals(GameHelper.profileSaveOkText, GameHelper.toastMessage);
		byte[] saved = (byte[]) screen.avatar.values.clone();
		// Although the avatar field is cleared here, the constructor's loadRecords refills
		// recordFields from the store that setRecords wrote, so the saved avatar returns.
		GameHelper.recordFields = new String[] { "", "", "", "9", "", "" };
		GameScreen restarted = new GameScreen();
		assertArrayEquals(saved, restarted.avatar.values);
		assertEquals(saved[5], restarted.avatar.hatFrame);
	}

	@Test
	public void profileShowsTheLevelBarAndProgressCellPicksColoursAndLeadingZero() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.PROFILE);
		assertEquals(0x3c8cf0, Game.pixel(Game.frame(screen), 4, 200));
		// Each row holds the level given to the cell, the value passed to drawBarOf, and the
		// colours expected at (0, 0), (30, 1) and (10, 14).
		int[][] cases = { { 5, 7, 0xf07850, 0xf70068, 0xffffff }, { 12, 6, 0x3c8cf0, 0x02d5f9, 0x3c8cf0 } };
		for (int i = 0; i < cases.length; i++) {
			ProgressCell cell = new ProgressCell(screen, "x", cases[i][0], 10, 1);
			Image image = Image.createImage(240, 320);
			Graphics graphics = image.getGraphics();
			ProgressCell.drawBarOf(cell, graphics, 0, 0, cases[i][1]);
			assertEquals(cases[i][2], Game.pixel(image, 0, 0));
			assertEquals(cases[i][3], Game.pixel(image, 30, 1));
			assertEquals(cases[i][4], Game.pixel(image, 10, 14));
		}
	}
}
