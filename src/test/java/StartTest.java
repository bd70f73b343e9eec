/*
 * Starts the game through the harness and checks the start-up state, menu moves across every page,
 * the frame loop's tick counter and its pause during an alert, and how long a toast stays drawn.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {
	@Test
	public void startShowsTheMenuAndPlaysTheMenuTrack() throws Exception {
		GameScreen screen = Game.start();
		assertSame(screen, Midlet.instance.display.getCurrent());
		assertEquals(GameScreen.MENU, screen.page);
		assertEquals(0, MusicPlayer.currentTrack);
		assertTrue(MusicPlayer.playing);
		assertTrue(Midlet.instance.started);
	}

	@Test
	public void theMenuTrackPlaysAgain() throws Exception {
		Game.start();
		MusicPlayer.playing = false;
		// Track 0 is already current, so this checks that asking for it again still sets playing.
		MusicPlayer.play(0, true);
		assertTrue(MusicPlayer.playing);
	}

	@Test
	public void menuMovesOpensEveryPageAndReturns() throws Exception {
		GameScreen screen = Game.start();
		// From entry 0, UP wraps to EXIT and DOWN wraps back to 0.
		Game.press(screen, Canvas.UP);
		assertEquals(GameScreen.EXIT, screen.menuIndex);
		Game.press(screen, Canvas.DOWN);
		assertEquals(0, screen.menuIndex);
		// Each entry below EXIT opens the page with its own number, and the right soft key leads
		// back to the menu.
		for (int entry = 0; entry < GameScreen.EXIT; entry++) {
			Game.press(screen, Canvas.FIRE);
			assertEquals(entry, screen.page);
			Game.frame(screen);
			Game.press(screen, GameScreen.RIGHT_SOFT_KEY);
			assertEquals(GameScreen.MENU, screen.page);
			Game.press(screen, Canvas.DOWN);
		}
	}

	@Test
	public void frameLoopCountsTicksAndHoldsWhilePaused() throws Exception {
		GameScreen screen = Game.start();
		int ticks = GameHelper.tickCount;
		// Ticks rise during the sleep with no call from the test, so the frame loop runs on its
		// own.
		Thread.sleep(400);
		assertTrue(GameHelper.tickCount > ticks);
		MessageAlert.showMessage(GameHelper.recommendFailText);
		assertTrue(GameHelper.paused);
		Thread.sleep(200);
		ticks = GameHelper.tickCount;
		Thread.sleep(400);
		assertEquals(ticks, GameHelper.tickCount);
		// Nothing here dismisses the alert, so the loop waits up to six seconds for the pause to
		// end.
		for (int i = 0; i < 60 && GameHelper.paused; i++)
			Thread.sleep(100);
		assertFalse(GameHelper.paused);
		assertSame(screen, Midlet.instance.display.getCurrent());
	}

	@Test
	public void toastIsDrawnUntilMoreThanItsDurationHasPassed() throws Exception {
		GameScreen screen = Game.start();
		GameHelper.showMessage(GameHelper.songBuyOkText);
		Game.frame(screen);
		assertEquals(GameHelper.songBuyOkText, GameHelper.toastMessage);
		// With exactly 1000 ms elapsed the toast is still drawn; one more millisecond makes
		// drawMessage clear it to "".
		GameHelper.messageStartTime = GameScreen.getTime() - 1000;
		GameHelper.currentTime = GameHelper.messageStartTime + 1000;
		GameHelper.drawMessage(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
		assertEquals(GameHelper.songBuyOkText, GameHelper.toastMessage);
		GameHelper.messageStartTime -= 1;
		GameHelper.drawMessage(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
		assertEquals("", GameHelper.toastMessage);
	}
}
