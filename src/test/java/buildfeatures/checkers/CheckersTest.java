/*
 * Runs each checker against failing setups and requires both that check returns false and the
 * exact full message. Each registry and home case gets its own subfolder of the temp directory, so
 * cases do not share files.
 */
package buildfeatures.checkers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import buildfeatures.PropertiesRestored;
import buildfeatures.TestHost;

import org.junit.jupiter.api.Test;

class CheckersTest extends PropertiesRestored {
  private static final String JMF_OLD = "A not supported version of Java Media Framework has been found.\n"
      + "JMF 2.1, or greater, is required.";
  private static final String QT_OLD = "A not supported version of QuickTime Player has been found.\n"
      + "QuickTime Player 6.5, or greater, is required.";

  @Test
  void jreTooOldOrWithoutHomeFails() {
    System.setProperty("java.version", "1.3.1");
    assertFailsWith(new JreChecker(), "A not supported version of Java Runtime Environment has been found.\n"
        + "JRE 1.4, or greater, is required.");
    // Restores the real java.version, so the second case fails only because java.home points to a
    // folder that does not exist.
    System.setProperty("java.version", saved.getProperty("java.version"));
    System.setProperty("java.home", dir.resolve("missing").toString());
    assertFailsWith(new JreChecker(), "Java Runtime Environment directory not found. JRE 1.4, or greater, is required.");
  }

  @Test
  void jmfOldMissingSubKeyOrUnparsableFails() throws Exception {
    // Three cases: 2.0 is below 2.1 and gives the old-version message; a key without the version's
    // sub-key counts as not found; the unparsable "latest" also gives the old-version message.
    System.setProperty("winregistry.dir", TestHost.jmfRegistry(dir.resolve("old"), "2.0", true).toString());
    assertFailsWith(new JmfChecker(), JMF_OLD);
    System.setProperty("winregistry.dir", TestHost.jmfRegistry(dir.resolve("nosub"), "2.1.1e", false).toString());
    assertFailsWith(new JmfChecker(), "Java Media Framework not found.");
    System.setProperty("winregistry.dir", TestHost.jmfRegistry(dir.resolve("text"), "latest", true).toString());
    assertFailsWith(new JmfChecker(), JMF_OLD);
  }

  @Test
  void quickTimeOldWithoutVersionKeyOrMissingFails() throws Exception {
    System.setProperty("user.home", dir.resolve("old").toString());
    // 6.0 is below 6.5; a version.plist without CFBundleVersion gives the same old-version
    // message, and a home with no framework gives the not-found message.
    TestHost.quickTime(dir.resolve("old"), "6.0");
    assertFailsWith(new QTChecker(), QT_OLD);
    System.setProperty("user.home", dir.resolve("nokey").toString());
    TestHost.quickTime(dir.resolve("nokey"), null);
    assertFailsWith(new QTChecker(), QT_OLD);
    System.setProperty("user.home", dir.resolve("none").toString());
    assertFailsWith(new QTChecker(), "QuickTime framework directory has not been found in any of the\n"
        + "following expected directories:\n~/Library/Frameworks/QuickTime.framework/\n"
        + "/Library/Frameworks/QuickTime.framework/\n/Network/Library/Frameworks/QuickTime.framework/\n"
        + "/System/Library/Frameworks/QuickTime.framework/\nQuickTime Player 6.5, or greater, is required.");
  }

  private static void assertFailsWith(InstallChecker aChecker, String aMessage) {
    assertFalse(aChecker.check());
    assertEquals(aMessage, aChecker.getFullMessage());
  }
}
