/*
 * Queues incoming magic effects and plays them one at a time from render. addMagic stores an id
 * and a message in a 60-slot ring at writeIndex. When pendingPlay is set, render starts the
 * lowest-index occupied slot, then runs that id's routine on each frame. Timed routines raise a
 * state flag and poll isTimeout against the static lastTick; on expiry they call
 * setMagic(emptySlot), which frees the played slot and re-arms pendingPlay. lastTick, timeLeft,
 * stage and the screen metrics are static, so every instance shares them.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MagicQueue {
  public final byte emptySlot = -1;

  private byte currentMagic = emptySlot;

  /**
   * Queued ids by slot; emptySlot (-1) marks a free slot, and magicMessages holds the text at the
   * same index.
   */
  private byte[] magicIds = new byte[60];

  private String[] magicMessages = new String[60];

  private String currentText = "";

  /**
   * Next slot addMagic writes. It wraps from 59 back to 0 and overwrites whatever that slot holds.
   */
  private byte writeIndex = 0;

  /**
   * Set only by setMagic(emptySlot); render starts a queued magic only while this is true, then
   * clears it.
   */
  private boolean pendingPlay;

  private int waitSeconds = 12;

  private int waitSecondsAlt = 16;

  /**
   * Milliseconds left on the running timeout, or -1 when none is counting. isTimeout writes it,
   * and render resets it when a new magic starts.
   */
  public static long timeLeft = -1L;

  public Image hongguangImage;

  private Sprite hongguangSprite;

  private Sprite tuoguanSprite;

  public byte playIndex;

  public boolean finished;

  private boolean waiting;

  private boolean ending;

  private boolean loading;

  public byte[] flags = new byte[45];

  public byte[] lockStates = new byte[45];

  public Image bgImage = null;

  /**
   * Nulls both sprite fields after releasing them, so the sprite getters return null until a new
   * instance is built.
   */
  public void reset() {
    for (byte b = 0; b < this.magicIds.length; b++)
      this.magicIds[b] = emptySlot;
    this.bgImage = null;
    this.hongguangImage = null;
    this.hongguangSprite.release();
    this.hongguangSprite = null;
    this.tuoguanSprite.release();
    this.tuoguanSprite = null;
  }

  public Sprite getHongguangSprite() {
    return this.hongguangSprite;
  }

  public MagicQueue() {
    try {
      this.bgImage = Image.createImage("/magic/7.png");
      this.hongguangImage = Image.createImage("/magic/hongguang.png");
    } catch (IOException e) {
      e.printStackTrace();
    }
    this.hongguangSprite = new Sprite("/magic/hongguang.sprite", this.hongguangImage);
    this.tuoguanSprite = new Sprite("/magic/tuoguan.sprite", "/magic/tuoguan.png");
    // playIndex is still 0 here, so this also blanks message slot 0 and arms pendingPlay; the loop
    // below then marks every id slot free.
    setMagic(emptySlot);
    for (byte b = 0; b < this.magicIds.length; b++)
      this.magicIds[b] = emptySlot;
  }

  public void addMagic(byte magicId, String message) {
    this.magicIds[this.writeIndex] = magicId;
    this.magicMessages[this.writeIndex] = message;
    this.writeIndex++;
    if (this.writeIndex > this.magicIds.length - 1)
      this.writeIndex = 0;
    // With nothing playing, the timer restarts from this arrival.
    if (this.currentMagic == emptySlot)
      updateTick();
    // Id 10 becomes current at once, without waiting for render to pick it from the queue.
    if (magicId == 10)
      this.currentMagic = magicId;
    System.out.println("收到魔法=" + magicId);
  }

  private byte findNextMagic() {
    // Scans from slot 0 rather than from a read pointer, so the lowest occupied index plays first,
    // whatever the arrival order.
    for (byte b = 0; b < this.magicIds.length; b++) {
      if (this.magicIds[b] != emptySlot)
        return b;
    }
    return -1;
  }

  public boolean isFinished() {
    return this.finished;
  }

  public boolean isWaiting() {
    return this.waiting;
  }

  public boolean isEnding() {
    return this.ending;
  }

  public boolean isLoading() {
    return this.loading;
  }

  public Sprite getTuoguanSprite() {
    return this.tuoguanSprite;
  }

  public boolean isLocked() {
    return this.locked;
  }

  // Updates timeLeft and reports whether the given number of seconds has passed since lastTick.
  private static boolean isTimeout(int seconds) {
    // Example: seconds 12, lastTick 1000, currentTime 5000 gives timeLeft 12000 - 4000 = 8000 and
    // false; once more than 12000 ms have passed it returns true with timeLeft -1.
    timeLeft = (seconds * 1000) - (GameHelper.currentTime - lastTick);
    if (GameHelper.currentTime - lastTick > (seconds * 1000)) {
      timeLeft = -1L;
      return true;
    }
    return false;
  }

  private void initScreen() {
    halfWidth = this.width >> 1;
    halfHeight = this.height >> 1;
    scrollPos = 0;
    elapsed = 0;
    // Picks tile sizes by screen width: 176 and any unlisted width get 9 by 11, and 128 gets 4 by
    // 4. halfWidth is width >> 1, e.g. 240 becomes 120.
    if (this.width == 176) {
      tilePitch = 9;
      tileHeight = 11;
    } else if (this.width == 128) {
      tilePitch = 4;
      tileHeight = 4;
    } else {
      tilePitch = 9;
      tileHeight = 11;
    }
    stage = 3;
    System.out.println("初始化基督启示");
  }

  private void lockRoutine() {
    lock();
    // Re-locks on every frame until the wait expires. Expiry clears all 45 lock states before the
    // slot is freed.
    if (isTimeout(this.waitSeconds)) {
      for (byte b = 0; b < this.lockStates.length; b++)
        this.lockStates[b] = 0;
      this.locked = false;
      setMagic(emptySlot);
      return;
    }
  }

  private void lock() {
    this.locked = true;
  }

  public static short scrollX = 0;

  public static int stage;

  public static int[] magicParams = new int[200];

  public static short[] posX = new short[200];

  public static short[] posY = new short[200];

  public static short[] spriteX = new short[200];

  public static short[] spriteY = new short[200];

  public static short[] frameX = new short[200];

  public static short[] frameY = new short[200];

  public static short[] speedX = new short[200];

  public static short[] speedY = new short[200];

  public static short[] hitX = new short[200];

  public static short[] hitY = new short[200];

  public static short[] sizeX = new short[200];

  public static short[] sizeY = new short[200];

  public static int[] delays = new int[200];

  public static int[] durations = new int[200];

  public static boolean[] visible = new boolean[200];

  public static int[] colors = new int[200];

  public static String[] labels = new String[200];

  public static byte[] levels = new byte[200];

  private static int baseMargin = 40;

  private static int textMargin = baseMargin + 53;

  public static int counter = 0;

  public static int halfWidth;

  public static int halfHeight;

  public static int scrollPos;

  public static int elapsed;

  public static int tilePitch;

  public static int tileHeight;

  public static int screenWidth = 240;

  public static int screenHeight = 320;

  public static long lastTick;

  public int width = 240;

  public int centerX = 120;

  public int height = 320;

  public int centerY = 160;

  private boolean locked;

  public void render(Graphics graphics) {
    // playIndex is reassigned on every frame, so a later setMagic(emptySlot) frees whatever slot
    // was lowest at the last render.
    if ((this.playIndex = findNextMagic()) != -1 && this.pendingPlay) {
      setMagic(this.magicIds[this.playIndex]);
      this.currentText = this.magicMessages[this.playIndex];
      System.out.println("播放魔法=" + this.magicIds[this.playIndex]);
      this.pendingPlay = false;
      timeLeft = -1L;
      if (this.currentMagic == 8 || this.currentMagic == 22) {
        initScreen();
      } else if (this.currentMagic == 6 || this.currentMagic == 20 || this.currentMagic == 10 || this.currentMagic == 9 || this.currentMagic == 11 || this.currentMagic == 13) {
        // These ids restart the hongguang sprite at animation 0 and set fading for the caller to
        // read.
        this.fading = true;
        getHongguangSprite().setAnimation(0);
      } else if (this.currentMagic == 7 || this.currentMagic == 21 || this.currentMagic == 5 || this.currentMagic == 19 || this.currentMagic == 3 || this.currentMagic == 17) {}
    }
    switch (this.currentMagic) {
      case 6:
      case 20:
        lockRoutine();
        break;
      case 8:
      case 22:
        drawMagicText(graphics);
        break;
      case 9:
        waitForLoad();
        break;
      case 11:
        // Never calls setMagic, so id 11 stays current and render starts no further queued magic.
        markFinished();
        break;
      case 12:
        waitAndClear();
        break;
      case 13:
        waitForEnd();
        break;
    }
  }

  private void markFinished() {
    this.finished = true;
  }

  private void waitAndClear() {
    this.waiting = true;
    if (isTimeout(this.waitSeconds)) {
      // The flags are zeroed only when the wait ends, not when it begins.
      for (byte b = 0; b < this.flags.length; b++)
        this.flags[b] = 0;
      this.waiting = false;
      setMagic(emptySlot);
      return;
    }
  }

  private void waitForEnd() {
    this.ending = true;
    if (isTimeout(this.waitSeconds)) {
      this.ending = false;
      setMagic(emptySlot);
      return;
    }
  }

  private void waitForLoad() {
    this.loading = true;
    if (isTimeout(this.waitSeconds)) {
      this.loading = false;
      setMagic(emptySlot);
      return;
    }
  }

  private void drawMagicText(Graphics graphics) {
    scrollX = 0;
    // The message appears only once elapsed reaches halfHeight. After waitSecondsAlt (16 s), stage
    // moves to 4; setMagic is not called here, so the magic stays current.
    if (elapsed >= halfHeight) {
      graphics.setColor(16711680);
      graphics.drawString("你看到基督了吗？", 120, 130, Graphics.TOP | Graphics.HCENTER);
    }
    if (isTimeout(this.waitSecondsAlt))
      stage = 4;
  }

  /**
   * Every call restarts lastTick, so timeouts count from here. Passing emptySlot also frees the
   * slot at playIndex and arms the next play.
   */
  public void setMagic(byte magicId) {
    this.currentMagic = magicId;
    if (magicId == emptySlot) {
      this.pendingPlay = true;
      if (this.playIndex != -1) {
        this.magicIds[this.playIndex] = emptySlot;
        this.magicMessages[this.playIndex] = "";
        this.currentText = "";
      }
    }
    updateTick();
  }

  public int getMagic() {
    return this.currentMagic;
  }

  public boolean fading;

  private void updateTick() {
    lastTick = GameScreen.getTime();
  }
}
