/*
 * Shows a two-second error Alert with the icon given to init. One instance is created on first use
 * and reused after that. init must run before the first showMessage, since the constructor reads
 * icon and showMessage uses display.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class MessageAlert extends Alert {
  private static Image icon;

  private static MessageAlert instance = null;

  private static Display display;

  private MessageAlert() {
    super("提示");
    setType(AlertType.ERROR);
    setTimeout(2000);
    setImage(icon);
  }

  public static void init(Image image, Display targetDisplay) {
    icon = image;
    display = targetDisplay;
  }

  public static void showMessage(String message) {
    if (instance == null)
      instance = new MessageAlert();
    instance.setString(message);
    display.setCurrent(instance);
    // The game is paused as the alert is shown; nothing here unpauses it.
    GameHelper.paused = true;
  }
}
