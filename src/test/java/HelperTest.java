/*
 * Checks GameHelper's sorting modes, the range of randomInt, and the one-second action timeout
 * that drives the menu arrows' blinking.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HelperTest {
	@Test
	public void sortArrayAscendingDescendingOrUntouched() {
		assertArrayEquals(new int[] { 1, 2, 3, 5 }, GameHelper.sortArray(new int[] { 3, 1, 5, 2 }, 1));
		assertArrayEquals(new int[] { 5, 3, 2, 1 }, GameHelper.sortArray(new int[] { 3, 1, 5, 2 }, 2));
		assertArrayEquals(new int[] { 3, 1, 5, 2 }, GameHelper.sortArray(new int[] { 3, 1, 5, 2 }, 0));
	}

	@Test
	public void randomIntStaysBelowItsBoundAndZeroBoundGivesZero() {
		for (int i = 0; i < 200; i++) {
			int value = GameHelper.randomInt(3);
			assertTrue(value >= 0 && value < 3);
		}
		assertEquals(0, GameHelper.randomInt(0));
	}

	@Test
	public void actionTimeoutFiresOnceAnInterval() {
		GameHelper.currentTime = GameScreen.getTime();
		// Exactly 1000 ms since the start does not count as a timeout.
		GameHelper.actionStartTime = GameHelper.currentTime - 1000;
		assertFalse(GameHelper.isActionTimeout(1));
		GameHelper.actionStartTime -= 1;
		assertTrue(GameHelper.isActionTimeout(1));
		// A second call right after a timeout is false again, which shows the call restarts the
		// interval.
		assertFalse(GameHelper.isActionTimeout(1));
	}
}
