/*
 * Draws one progress row. For state 1 it shows a colored bar, a face chosen by percentage, a
 * two-digit level and a name; state 0 shows a locked row with a lock image; other states draw
 * nothing. A name wider than 80 px scrolls: updateScroll advances scrollOffset, and drawBar draws
 * two copies one textWidth apart inside a clip. The static wrappers forward to the private
 * methods, and drawOverlay draws nothing.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ProgressCell {
  private int maxValue;

  private int state;

  private String text;

  private int textWidth = 0;

  private int scrollOffset;

  private boolean scrolling;

  private int value;

  private int textHeight;

  public final GameScreen owner;

  public ProgressCell(GameScreen owner, String text, int value, int maxValue, int state) {
    this.owner = owner;
    this.text = text;
    this.value = value;
    this.maxValue = maxValue;
    this.state = state;
    // Width uses owner.font plus letterSpacing per character, while textHeight comes from a bold
    // small system font.
    for (byte b = 0; b < text.length(); b++)
      this.textWidth += owner.font.charWidth(text.charAt(b)) + GameHelper.letterSpacing;
    this.textHeight = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL).getHeight();
    if (this.textWidth > 80) {
      this.scrolling = true;
    } else {
      this.scrolling = false;
    }
  }

  private void drawBar(Graphics graphics, int x, int y, int progress) {
    if (this.state == 1) {
      // maxValue must be non-zero, or this division throws ArithmeticException. Example: progress
      // 45 of 60 gives 4500 / 60 = 75, which is above 60, so the high image and the face region at
      // x 36 are used; 60% or below uses the low image and region x 0.
      if (progress * 100 / this.maxValue > 60) {
        graphics.setColor(16187496);
        graphics.fillRect(x + this.owner.barInset, y, 210 - this.owner.barInset, this.owner.rowHeight);
        graphics.drawImage(this.owner.barHighImage, x, y, 0);
      } else if (progress * 100 / this.maxValue <= 60) {
        graphics.setColor(185849);
        graphics.fillRect(x + this.owner.barInset, y, 210 - this.owner.barInset, this.owner.rowHeight);
        graphics.drawImage(this.owner.barLowImage, x, y, 0);
      }
      graphics.drawImage(this.owner.barEndImage, x + 210, y + (this.owner.rowHeight + 11) / 2, Graphics.HCENTER | Graphics.VCENTER);
      if (progress * 100 / this.maxValue > 60) {
        graphics.drawRegion(this.owner.faceImage, 36, 0, 36, 36, 0, x + 210, y + this.owner.rowHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      } else if (progress * 100 / this.maxValue <= 60) {
        graphics.drawRegion(this.owner.faceImage, 0, 0, 36, 36, 0, x + 210, y + this.owner.rowHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
      // Values below 10 get a leading 0 drawn 10 px further left, then the digit shifted by a
      // twentieth of getDigitStripWidth() plus 4, so 7 reads as 07.
      if (this.value >= 10) {
        GameScreen.drawLevel(this.owner, graphics, this.value, x + 20, y + this.owner.rowHeight / 2 - this.owner.levelDigits.getHeight() / 2 + 1);
      } else {
        GameScreen.drawLevel(this.owner, graphics, 0, x + 20 - 10, y + this.owner.rowHeight / 2 - this.owner.levelDigits.getHeight() / 2 + 1);
        GameScreen.drawLevel(this.owner, graphics, this.value, x + 20 - 10 + GameScreen.getDigitStripWidth() / 20 + 4, y + this.owner.rowHeight / 2 - this.owner.levelDigits.getHeight() / 2 + 1);
      }
      if (this.scrolling) {
        // The clip starts at x + 75 and is 80 px wide; the second copy trails the first by
        // textWidth so the name loops without a gap. The full 240 by 320 clip is restored
        // afterwards.
        graphics.setClip(x + 15 + 45 + 15, y, 240 - 160, this.owner.rowHeight);
        GameHelper.drawOutlinedText(graphics, this.text, this.owner.textColor, this.owner.outlineColor, x + 2 + 15 + 45 - this.scrollOffset + 15, y + (this.owner.rowHeight / 2 - this.textHeight / 2) + 2, 0);
        GameHelper.drawOutlinedText(graphics, this.text, this.owner.textColor, this.owner.outlineColor, x + 2 + 15 + 45 - this.scrollOffset + this.textWidth + 15, y + (this.owner.rowHeight / 2 - this.textHeight / 2) + 2, 0);
        graphics.setClip(0, 0, 240, 320);
      } else {
        GameHelper.drawOutlinedText(graphics, this.text, this.owner.textColor, this.owner.outlineColor, x + 105, y + (this.owner.rowHeight / 2 - this.textHeight / 2) + 2, Graphics.TOP | Graphics.HCENTER);
      }
    } else if (this.state == 0) {
      graphics.setColor(16319084);
      graphics.fillRect(x + this.owner.barInset, y, 210 - this.owner.barInset, this.owner.rowHeight);
      graphics.drawImage(this.owner.barHighImage, x, y, 0);
      graphics.drawImage(this.owner.barEndImage, x + 210, y - 11 + (this.owner.rowHeight + 11) / 2 + 6, Graphics.HCENTER | Graphics.VCENTER);
      graphics.drawImage(this.owner.lockImage, x + 210, y - 11 + (this.owner.rowHeight + 11) / 2, Graphics.HCENTER | Graphics.VCENTER);
      graphics.setColor(16776960);
      GameHelper.drawOutlinedText(graphics, this.text, this.owner.textColor, this.owner.outlineColor, x + 105, y + (this.owner.rowHeight / 2 - this.textHeight / 2) + 2, Graphics.TOP | Graphics.HCENTER);
    }
  }

  private void drawOverlay(Graphics graphics, int x, int y, int progress) {}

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

  public static void drawBarOf(ProgressCell cell, Graphics graphics, int x, int y, int progress) {
    cell.drawBar(graphics, x, y, progress);
  }

  public static void updateScrollOf(ProgressCell cell, boolean active) {
    cell.updateScroll(active);
  }

  public static void drawOverlayOf(ProgressCell cell, Graphics graphics, int x, int y, int progress) {
    cell.drawOverlay(graphics, x, y, progress);
  }
}
