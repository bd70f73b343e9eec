/*
 * Checks GameScreen.split and the drawing code: Sprite frames and animation steps, and
 * GameHelper's region and outlined-text drawing, read back as pixels from an off-screen image.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteTest {
	@Test
	public void splitKeepsEmptyFieldsTheTrailingOneToo() {
		// Empty fields survive, the one after a trailing separator too, and an empty input gives
		// one empty field.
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
		// Painted at x 10, frame 2 fills columns 14 to 17, so columns 13 and 18 stay black.
		assertEquals(0, Game.pixel(image, 13, 10));
		assertEquals(0xffbe00, Game.pixel(image, 14, 10));
		assertEquals(0xffbe00, Game.pixel(image, 17, 21));
		assertEquals(0, Game.pixel(image, 18, 10));
	}

	@Test
	public void animationStepsThroughItsFramesThenIsDone() throws Exception {
		Game.start();
		Sprite coin = new Sprite("/ui/coin.sprite", "/ui/coin.png");
		// A new sprite counts as done until an animation is set; after that, five calls to
		// nextFrame end it and further calls keep it done.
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

	@Test
	public void outlinedTextAndImageRegionDraw() throws Exception {
		GameScreen screen = Game.start();
		Image image = Image.createImage(240, 320);
		Graphics graphics = image.getGraphics();
		GameHelper.drawImageRegion(graphics, screen.starImage, 12, 0, 12, 12, 0, 5, 5, Graphics.TOP | Graphics.LEFT);
		assertEquals(0xffdc00, Game.pixel(image, 16, 16));
		assertEquals(0xffffff, Game.pixel(image, 17, 17));
		GameHelper.drawOutlinedText(graphics, "III", 0xff0000, 0x0000ff, 100, 100, Graphics.TOP | Graphics.LEFT);
		// The red outline and the blue fill need only appear somewhere in a box around the text at
		// (100,100).
		boolean outline = false, inner = false;
		for (int y = 98; y < 120; y++)
			for (int x = 98; x < 130; x++) {
				outline |= Game.pixel(image, x, y) == 0xff0000;
				inner |= Game.pixel(image, x, y) == 0x0000ff;
			}
		assertTrue(outline && inner);
	}
}
