/*
 * Plays background music through MIDP media players kept in static fields. preload appends a
 * player to the players vector, play selects the player at the track index, and stop releases the
 * current player, closes every stored player and empties the vector. play therefore needs a
 * preload call for each index up to the track first, and again after each stop.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer {
    public static boolean enabled = true;
    private static Player current = null;
    /**
     * Only its length is used, which limits the track index to 0..4.
     */
    private static String[] trackNames = new String[]{"menu.mid", "game.mid", "lost.mid", "win.mid", "xiqing.mid"};
    private static String[] mimeTypes = new String[]{"audio/mpeg"};
    public static int currentTrack = -1;
    public static boolean loop = false;
    private static Vector players = new Vector();
    public static int volume = 80;
    public static boolean playing = false;

    public static void setVolume(int level) {
        // current must be non-null, so this works only after play has set a player. Negative
        // levels are raised to 0.
        VolumeControl volumeControl = (VolumeControl)current.getControl("VolumeControl");
        volumeControl.setLevel(Math.max(level, 0));
    }

    private static void release(Player player) throws Exception {
        if (player != null) {
            // Stopped and deallocated, not closed, so that the stored player can play again.
            player.stop();
            player.deallocate();
        }
    }

    public static void preload(int track) {
        try {
            Player player = Manager.createPlayer("a".getClass().getResourceAsStream("/sound/AILALA.mp3"), mimeTypes[0]);
            players.addElement(player);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

    }

    public static void play(int track, boolean looping) {
        if (track >= 0 && track < trackNames.length) {
            // The track and loop flag are recorded even when music is disabled, and nothing else
            // happens in that case.
            currentTrack = track;
            loop = looping;
            if (enabled) {
                try {
                    release(current);
                    current = null;
                    // Throws if fewer than track + 1 players were preloaded; the exception is
                    // caught below and only printed.
                    current = (Player)players.elementAt(track);
                    current.realize();
                    if (looping) {
                        // A loop count of -1 repeats the track until it is stopped.
                        current.setLoopCount(-1);
                    }

                    VolumeControl volumeControl = (VolumeControl)current.getControl("VolumeControl");
                    volumeControl.setLevel(volume);
                    current.prefetch();
                    current.start();
                    playing = true;
                    // Replaces the volume set above with the settings level times 10, so a level
                    // of 8 gives 80.
                    setVolume(GameSettings.soundLevel * 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static void stop() {
        try {
            release(current);
            playing = false;
            current = null;
            // Closes and clears every preloaded player, so tracks must be preloaded again before
            // the next play.
            for (int i = 0; i < players.size(); i++) {
                ((Player)players.elementAt(i)).close();
            }
            players.removeAllElements();
            currentTrack = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
