import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteTest {
	@Test
	public void splitKeepsEmptyFieldsTheTrailingOneToo() {
		assertArrayEquals(new String[] { "1", "2", "" }, GameScreen.split("1&2&", "&"));
		assertArrayEquals(new String[] { "a", "", "b" }, GameScreen.split("a&&b", "&"));
		assertArrayEquals(new String[] { "" }, GameScreen.split("", "&"));
	}

	@Test
	public void framesPaintTheirRegionAtTheirOffset() throws Exception {
		Game.start();
		Sprite coin = new Sprite("/ui/coin.sprite", "/ui/coin.png");
		assertEquals(4, coin.getFrameCount());
		Image image = Image.createImage(240, 320);
		image.getGraphics().setColor(0);
		image.getGraphics().fillRect(0, 0, 240, 320);
		coin.setFrame(2);
		coin.paint(image.getGraphics(), 10, 10);
		assertEquals(0, Game.pixel(image, 13, 10));
		assertEquals(0xffbe00, Game.pixel(image, 14, 10));
		assertEquals(0xffbe00, Game.pixel(image, 17, 21));
		assertEquals(0, Game.pixel(image, 18, 10));
	}

	@Test
	public void animationStepsThroughItsFramesThenIsDone() throws Exception {
		Game.start();
		Sprite coin = new Sprite("/ui/coin.sprite", "/ui/coin.png");
		assertTrue(coin.isAnimationDone());
		coin.setAnimation(0);
		for (int step = 1; step < 5; step++) {
			assertFalse(coin.isAnimationDone());
			coin.nextFrame();
		}
		assertFalse(coin.isAnimationDone());
		coin.nextFrame();
		assertTrue(coin.isAnimationDone());
		coin.nextFrame();
		assertTrue(coin.isAnimationDone());
	}
}
