/*
 * Draws one shop row: a label, a mark icon, three star slots filled according to state, and either
 * the coin sprite with a quantity or a purchased or downloaded caption, chosen by mode. A label
 * wider than maxWidth scrolls as two copies inside a clip, with updateScroll moving the offset.
 * Every row shares owner.coinSprite and advances it each time one is drawn.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ShopItemCell {
  private byte state;

  public String tag;

  public String tooltip;

  private int quantity;

  private int cost;

  private String label;

  private int textWidth = 0;

  private final byte maxWidth = 63;

  public byte textHeight;

  private int scrollOffset;

  public boolean scrolling;

  public final GameScreen owner;

  public ShopItemCell(GameScreen owner, String label, String state, String quantity, String cost, String tag, String tooltip) {
    this.owner = owner;
    this.label = label;
    // Each numeric argument goes through Integer.parseInt, so non-numeric text throws
    // NumberFormatException; state is also cut down to a byte.
    this.state = (byte) Integer.parseInt(state);
    this.quantity = Integer.parseInt(quantity);
    this.cost = Integer.parseInt(cost);
    this.tag = tag;
    this.tooltip = tooltip;
    // Width adds GameHelper.letterSpacing per character. For example, 10 characters 7 px wide with
    // spacing 1 give 80, which is over maxWidth (63), so the label scrolls.
    for (byte b = 0; b < this.label.length(); b++)
      this.textWidth += owner.font.charWidth(this.label.charAt(b)) + GameHelper.letterSpacing;
    this.textHeight = (byte) Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL).getHeight();
    if (this.textWidth > maxWidth) {
      this.scrolling = true;
    } else {
      this.scrolling = false;
    }
  }

  public void drawItem(Graphics graphics, int x, int y, int mode, boolean selected) {
    graphics.setColor(8158332);
    // Mode 0 keeps the first color, and modes 1 and 2 share the second; any other mode keeps the
    // first.
    if (mode == 0) {
      graphics.setColor(8158332);
    } else if (mode == 1) {
      graphics.setColor(57087);
    } else if (mode == 2) {
      graphics.setColor(57087);
    }
    if (this.scrolling) {
      graphics.setClip(x + 21 + 1, y, maxWidth, 25);
      graphics.drawString(this.label, x + 21 + 1 - this.scrollOffset, y + 20, Graphics.BOTTOM | Graphics.LEFT);
      graphics.drawString(this.label, x + 21 + 1 + this.textWidth - this.scrollOffset, y + 20, Graphics.BOTTOM | Graphics.LEFT);
      // The clip is set back to the area at y 115 and 171 px high, not the full screen, so drawing
      // after this call is clipped to that band.
      graphics.setClip(0, 115, 240, 171);
    } else {
      graphics.drawString(this.label, x + 21 + 1, y + 20, Graphics.BOTTOM | Graphics.LEFT);
    }
    if (mode == 0) {
      graphics.drawRegion(this.owner.markImage, 21, 0, 21, 21, 0, x, y, 0);
    } else if (mode == 1) {
      graphics.drawRegion(this.owner.markImage, 0, 0, 21, 21, 0, x, y, 0);
    } else if (mode == 2) {
      graphics.drawRegion(this.owner.markImage, 0, 0, 21, 21, 0, x, y, 0);
    }
    // Arrows flank the row only when it is selected and the owner's arrowState is non-zero;
    // arrowShift moves both outward together.
    if (selected && this.owner.arrowState != 0) {
      GameScreen.drawArrow(graphics, x + 21 + 1 + maxWidth - 1 - GameScreen.arrowShift, y, 4, 0);
      GameScreen.drawArrow(graphics, x + 21 + 1 + maxWidth + 60 + GameScreen.arrowShift, y, 4, 2);
    }
    graphics.drawRegion(this.owner.starImage, 0, 0, 12, 12, 0, x + 21 + 89, y + 5, 0);
    graphics.drawRegion(this.owner.starImage, 0, 0, 12, 12, 0, x + 21 + 89 + 17, y + 5, 0);
    graphics.drawRegion(this.owner.starImage, 0, 0, 12, 12, 0, x + 21 + 89 + 34, y + 5, 0);
    // State 0 leaves all three stars at the empty region at x 0, and states 1 to 3 overlay that
    // many filled stars from x 12; other values draw none filled.
    if (this.state == 1) {
      graphics.drawRegion(this.owner.starImage, 12, 0, 12, 12, 0, x + 21 + 89, y + 5, 0);
    } else if (this.state == 2) {
      graphics.drawRegion(this.owner.starImage, 12, 0, 12, 12, 0, x + 21 + 89, y + 5, 0);
      graphics.drawRegion(this.owner.starImage, 12, 0, 12, 12, 0, x + 21 + 89 + 17, y + 5, 0);
    } else if (this.state == 3) {
      graphics.drawRegion(this.owner.starImage, 12, 0, 12, 12, 0, x + 21 + 89, y + 5, 0);
      graphics.drawRegion(this.owner.starImage, 12, 0, 12, 12, 0, x + 21 + 89 + 17, y + 5, 0);
      graphics.drawRegion(this.owner.starImage, 12, 0, 12, 12, 0, x + 21 + 89 + 34, y + 5, 0);
    }
    if (mode == 0) {
      this.owner.coinSprite.paint(graphics, x + 21 + 89 + 34 + 17 + 15 + 9, y + 3 + 3);
      if (this.quantity < 10) {
        this.owner.drawNumber(graphics, this.owner.digitImage, this.quantity, x + 21 + 89 + 34 + 17 + 15 + 9 + 14, y + 3 + 6, 5, true);
      } else if (this.quantity < 100) {
        this.owner.drawNumber(graphics, this.owner.digitImage, this.quantity, x + 21 + 89 + 34 + 17 + 15 + 9 + 14, y + 3 + 6, 5, true);
      } else {
        this.owner.drawNumber(graphics, this.owner.digitImage, this.quantity, x + 21 + 89 + 34 + 17 + 15 + 9 + 14, y + 3 + 6, 5, true);
      }
    } else if (mode == 1) {
      graphics.drawString("已购买", x + 21 + 89 + 34 + 17 + 15 + 9 - 2, y + 3, 0);
    } else if (mode == 2) {
      graphics.drawString("已下载", x + 21 + 89 + 34 + 17 + 15 + 9, y + 3, 0);
    }
    // Once the shared coin animation ends, it restarts only on ticks that are multiples of 40, so
    // it pauses between runs; otherwise each drawItem call advances it one frame.
    if (this.owner.coinSprite.isAnimationDone()) {
      if (GameHelper.tickCount % 40 == 0)
        this.owner.coinSprite.setAnimation(0);
    } else {
      this.owner.coinSprite.nextFrame();
    }
  }

  private void updateScroll(boolean active) {
    if (active) {
      if (this.scrolling)
        if (this.scrollOffset < this.textWidth - 1) {
          this.scrollOffset++;
        } else {
          this.scrollOffset = 0;
        }
    } else {
      this.scrollOffset = 0;
    }
  }

  public static void updateScrollOf(ShopItemCell cell, boolean active) {
    cell.updateScroll(active);
  }

  public static int quantityOf(ShopItemCell cell) {
    return cell.quantity;
  }
}
