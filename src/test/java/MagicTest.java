/*
 * Uses items on the items page and paints frames to step the MagicQueue. Moving lastTick back
 * 13000 ms makes a magic's time run out without waiting.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MagicTest {
	private static void use(GameScreen screen, int item) {
		screen.rowIndex = item;
		Game.press(screen, Canvas.FIRE);
	}

	@Test
	public void usedItemPlaysItsMagicUntilItsTimeIsOver() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.ITEMS);
		// RIGHT moves from item 0 to item 1, whose magic id is 9.
		Game.press(screen, Canvas.RIGHT);
		Game.press(screen, Canvas.FIRE);
		assertEquals(1, MagicItem.selectedIndex);
		Game.frame(screen);
		assertEquals(9, screen.magicQueue.getMagic());
		assertTrue(screen.magicQueue.fading);
		assertTrue(screen.magicQueue.isLoading());
		// Pushing the last tick back 13 s makes the next frame see the magic's time as over.
		MagicQueue.lastTick -= 13000;
		Game.frame(screen);
		assertEquals(-1, screen.magicQueue.getMagic());
		assertFalse(screen.magicQueue.isLoading());
	}

	@Test
	public void secondMagicWaitsForTheFirstToEnd() throws Exception {
		GameScreen screen = Game.start();
		Game.open(screen, GameScreen.ITEMS);
		use(screen, 0);
		// Item 0 (id 6) plays first; item 3 (id 13) is queued behind it while the queue is locked.
		use(screen, 3);
		Game.frame(screen);
		assertEquals(6, screen.magicQueue.getMagic());
		assertTrue(screen.magicQueue.isLocked());
		assertTrue(MagicQueue.timeLeft > 11000);
		Game.frame(screen);
		assertEquals(6, screen.magicQueue.getMagic());
		// After time runs out, one frame unlocks the queue and the next starts magic 13.
		MagicQueue.lastTick -= 13000;
		Game.frame(screen);
		assertFalse(screen.magicQueue.isLocked());
		Game.frame(screen);
		assertEquals(13, screen.magicQueue.getMagic());
		assertEquals(3, MagicItem.selectedIndex);
	}
}
