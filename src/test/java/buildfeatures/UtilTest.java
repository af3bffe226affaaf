/*
 * Checks two helpers of Util: a link field that runs a command on mouse press, and the conversion
 * of version strings into floats.
 */
package buildfeatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {

  @Test
  void pressingALinkRunsItsCommandWithTheUrl(@TempDir Path aDir) throws Exception {
    Path opened = aDir.resolve("opened");
    // The command is "touch " followed by the URL, so a press should create the file at the given
    // path.
    JTextField link = Util.createLink("touch ", opened.toString(), Color.white);
    link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    // Polls for up to 250 × 20 ms = 5 s, since the command's effect is awaited rather than assumed
    // to be immediate.
    for (int i = 0; i < 250 && !Files.exists(opened); i++) {
      Thread.sleep(20);
    }
    assertTrue(Files.exists(opened));
  }

  @Test
  void versionToFloatKeepsMajorAndMinor() {
    // Keeps only major.minor, so "1.4.2_05" gives 1.4F; null, empty and non-numeric input give 0.
    assertEquals(1.4F, Util.versionToFloat("1.4.2_05"));
    assertEquals(6.5F, Util.versionToFloat("6.5"));
    assertEquals(7F, Util.versionToFloat("7"));
    assertEquals(0F, Util.versionToFloat(null));
    assertEquals(0F, Util.versionToFloat(""));
    assertEquals(0F, Util.versionToFloat("unknown"));
  }
}
