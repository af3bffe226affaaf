package buildfeatures;

import com.install4j.api.CustomScreen;
import com.install4j.api.InstallerWizardContext;
import com.install4j.api.ProgressInterface;

import java.awt.Component;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Plays the installer in tests: records each progress and button call, creates each screen once
 * and remembers the one shown. Also lays out the registry folder and QuickTime framework that
 * the checkers read.
 */
public class TestHost implements InstallerWizardContext, ProgressInterface {
  public final List calls = Collections.synchronizedList(new ArrayList());
  public volatile CustomScreen shown;
  private final Map screens = new HashMap();

  public synchronized CustomScreen getCustomScreenOfClass(Class aScreenClass) {
    if (!screens.containsKey(aScreenClass)) {
      try {
        CustomScreen screen = (CustomScreen) aScreenClass.getDeclaredConstructor().newInstance();
        screen.setInstallerContext(this);
        screens.put(aScreenClass, screen);
      } catch (ReflectiveOperationException ex) {
        throw new IllegalStateException(ex);
      }
    }
    return (CustomScreen) screens.get(aScreenClass);
  }

  public void gotoCustomScreen(CustomScreen aScreen) {
    shown = aScreen;
  }

  public void setBackButtonEnabled(boolean aEnabled) {
    calls.add("back " + aEnabled);
  }

  public void setNextButtonEnabled(boolean aEnabled) {
    calls.add("next " + aEnabled);
  }

  public void setCancelButtonEnabled(boolean aEnabled) {
    calls.add("cancel " + aEnabled);
  }

  public void setStatusMessage(String aMessage) {
    calls.add("status " + aMessage);
  }

  public void setDetailMessage(String aMessage) {
    calls.add("detail " + aMessage);
  }

  public void setPercentCompleted(int aPercent) {
    calls.add("percent " + aPercent);
  }

  // The texts of the labels and links that a screen lists, in order.
  public static List shownTexts(CustomScreen aScreen) {
    List texts = new ArrayList();
    for (Component component : ((Box) aScreen.getComponent(0)).getComponents()) {
      texts.add(component instanceof JLabel ? ((JLabel) component).getText() : ((JTextComponent) component).getText());
    }
    return texts;
  }

  // A registry folder whose JMF key names aLatest, with that version's sub-key where aSubKey.
  public static Path jmfRegistry(Path aDir, String aLatest, boolean aSubKey) throws IOException {
    Path jmf = aDir.resolve("3/SOFTWARE/Sun Microsystems, Inc./JMF");
    Files.createDirectories(aSubKey ? jmf.resolve(aLatest) : jmf);
    Files.writeString(jmf.resolve("LatestVersion"), aLatest + "\n");
    return aDir;
  }

  // A QuickTime framework under aHome/Library/Frameworks; a null version leaves the key out.
  public static void quickTime(Path aHome, String aVersion) throws IOException {
    Path resources = aHome.resolve("Library/Frameworks/QuickTime.framework/Versions/Current/Resources");
    Files.createDirectories(resources);
    String entry = aVersion == null ? "<key>CFBundleName</key>\n<string>QuickTime</string>"
        : "<key>CFBundleVersion</key>\n<string>" + aVersion + "</string>";
    Files.writeString(resources.resolve("version.plist"), "<plist><dict>\n" + entry + "\n</dict></plist>\n");
  }
}
