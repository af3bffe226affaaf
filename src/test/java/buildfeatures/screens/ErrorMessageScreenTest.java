/*
 * Tests ErrorMessageScreen as the installer would use it, created through TestHost. It checks
 * which checkers and links the screen lists, and how the screen drives the wizard buttons.
 */
package buildfeatures.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buildfeatures.TestHost;
import buildfeatures.checkers.InstallChecker;
import buildfeatures.checkers.JmfChecker;
import buildfeatures.checkers.JreChecker;

import java.util.List;

import org.junit.jupiter.api.Test;

class ErrorMessageScreenTest {

  @Test
  void listsFailedCheckersWithBothLinksOnly() {
    JreChecker passed = new JreChecker();
    // The running JVM satisfies the JRE check, so this checker must not appear on the screen.
    assertTrue(passed.check());
    JmfChecker failed = new JmfChecker();
    // No winregistry.dir is set in this class, so the registry lookup finds no JMF key and this
    // check fails.
    failed.check();
    ErrorMessageScreen screen = (ErrorMessageScreen) new TestHost().getCustomScreenOfClass(ErrorMessageScreen.class);
    screen.addChecker(passed);
    screen.addChecker(failed);
    screen.init();
    // Only the failed checker is listed: its message, then its specific link, then the general
    // link, then a " " label.
    assertEquals(List.of("Java Media Framework not found.", InstallChecker.JMF_SPECIFIC_URL,
        InstallChecker.SUN_GENERAL_URL, " "), TestHost.shownTexts(screen));
  }

  @Test
  void activationDisablesBackAndNextAndCancelDisablesCancel() {
    TestHost host = new TestHost();
    ErrorMessageScreen screen = (ErrorMessageScreen) host.getCustomScreenOfClass(ErrorMessageScreen.class);
    // Activation disables Back and Next, and cancel returns true after disabling Cancel itself.
    screen.activated();
    assertEquals(List.of("back false", "next false"), host.calls);
    assertTrue(screen.cancel());
    assertEquals(List.of("back false", "next false", "cancel false"), host.calls);
  }
}
