/*
 * Draws one icon cell through its owning GameScreen. The owner first paints the slot frame at (x,
 * y), then the image for the stored icon id is drawn 4 px right and 7 px down, over the frame.
 */
import javax.microedition.lcdui.Graphics;

public class IconOverlay {
  public final GameScreen owner;

  private byte iconId;

  public IconOverlay(GameScreen owner, int iconId) {
    this.owner = owner;
    this.iconId = (byte) iconId;
  }

  private void drawIcon(Graphics graphics, int x, int y, byte frame) {
    this.owner.drawSlotFrame(graphics, x, y, frame);
    GameScreen.drawIconImage(this.owner, graphics, this.iconId, x + 4, y + 7);
  }

  public static void drawIconOf(IconOverlay overlay, Graphics graphics, int x, int y, byte frame) {
    overlay.drawIcon(graphics, x, y, frame);
  }
}
