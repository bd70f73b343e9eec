/*
 * Wraps one media Player made either from a named resource stream or from the data byte array.
 * Each call does nothing while player is null, and media or I/O errors are printed rather than
 * thrown. close releases the player, and loadPlayer must run again before playback resumes.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundPlayer {
  public byte[] data = null;

  private int[] counts = new int[50];

  private int[] offsets = new int[50];

  public Player player;

  private String resourceName;

  private String mimeType;

  public SoundPlayer(String resourceName, String mimeType) {
    this.resourceName = resourceName;
    this.mimeType = mimeType;
    for (byte b = 0; b < this.counts.length; b++) {
      this.counts[b] = 0;
      this.offsets[b] = 0;
    }
  }

  public void loadPlayer(boolean fromResource) {
    try {
      if (fromResource) {
        // On either exception the assignment never happens, so player keeps its earlier value,
        // which is null on the first load.
        this.player = Manager.createPlayer(getClass().getResourceAsStream(this.resourceName), this.mimeType);
      } else {
        this.player = Manager.createPlayer(new ByteArrayInputStream(this.data), this.mimeType);
      }
    } catch (IOException e) {
      System.out.println("can't load" + this.resourceName);
      System.out.println(e);
    } catch (MediaException e) {
      System.out.println("can't create audio");
      System.out.println(e);
    }
  }

  public void setLoopCount(int count) {
    if (this.player != null)
      this.player.setLoopCount(count);
  }

  public void setPriority(int priority) {}

  /**
   * Negative levels are raised to 0 before being passed to the volume control. The player is
   * realized first, since an unrealized player gives no control.
   */
  public void setVolume(int level) {
    if (this.player != null)
      try {
        // The MMAPI requires a realized player before controls can be fetched.
        this.player.realize();
        VolumeControl volumeControl = (VolumeControl) this.player.getControl("VolumeControl");
        volumeControl.setLevel(Math.max(level, 0));
      } catch (MediaException e) {
        System.out.println("can't set volume");
        System.out.println(e);
      }
  }

  public void stop() {
    if (this.player != null)
      try {
        this.player.stop();
      } catch (MediaException e) {
        System.out.println("can't stop audio");
        System.out.println(e);
      }
  }

  public void play() {
    if (this.player != null)
      try {
        // Steps through the MMAPI states in order, realize then prefetch then start, so the first
        // play also does the loading.
        this.player.realize();
        this.player.prefetch();
        this.player.start();
      } catch (MediaException e) {
        System.out.println("can't play audio");
        System.out.println(e);
      }
  }

  public void close() {
    if (this.player != null) {
      this.player.close();
      // Nulling makes later calls no-ops rather than calls on a closed player.
      this.player = null;
    }
  }
}
