import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames cut from one image, and animations that step through them, read from a .sprite text
 * file. A line "f x y width height dx dy" adds a frame: its image region and its offset from the
 * paint point. A line "a i j k ..." adds an animation: frame indices in play order. Any other line
 * is a comment.
 */
public class Sprite {
  private Image image;

  private int[][] frames;

  private int[][] animations;

  private int frame;

  private int[] animation;

  private int step;

  public Sprite(String spriteFile, Image image) {
    this.image = image;
    load(spriteFile);
  }

  public Sprite(String spriteFile, String imageFile) {
    try {
      this.image = Image.createImage(imageFile);
    } catch (IOException e) {
      e.printStackTrace();
    }
    load(spriteFile);
  }

  private void load(String spriteFile) {
    Vector frameList = new Vector();
    Vector animationList = new Vector();
    try {
      String[] lines = GameScreen.split(new String(GameScreen.readResource(spriteFile), "UTF-8"), "\n");
      for (int i = 0; i < lines.length; i++) {
        String[] fields = GameScreen.split(lines[i].trim(), " ");
        if (fields[0].equals("f") || fields[0].equals("a")) {
          int[] values = new int[fields.length - 1];
          for (int j = 0; j < values.length; j++)
            values[j] = Integer.parseInt(fields[j + 1]);
          (fields[0].equals("f") ? frameList : animationList).addElement(values);
        }
      }
    } catch (IOException e) {
      System.out.println("can't load " + spriteFile);
    }
    this.frames = new int[frameList.size()][];
    frameList.copyInto(this.frames);
    this.animations = new int[animationList.size()][];
    animationList.copyInto(this.animations);
  }

  public int getFrameCount() {
    return this.frames.length;
  }

  public void setFrame(int frame) {
    this.frame = frame;
  }

  public void paint(Graphics graphics, int x, int y) {
    int[] f = this.frames[this.frame];
    GameHelper.drawImageRegion(graphics, this.image, f[0], f[1], f[2], f[3], 0, x + f[4], y + f[5], Graphics.TOP | Graphics.LEFT);
  }

  public void release() {
    this.image = null;
  }

  /**
   * Shows the animation's first frame; each nextFrame steps one frame on, and one step past the
   * last frame the animation is done.
   */
  public void setAnimation(int index) {
    this.animation = this.animations[index];
    this.step = 0;
    this.frame = this.animation[0];
  }

  public void nextFrame() {
    if (isAnimationDone())
      return;
    this.step++;
    if (this.step < this.animation.length)
      this.frame = this.animation[this.step];
  }

  public boolean isAnimationDone() {
    return this.animation == null || this.step >= this.animation.length;
  }
}
