/*
 * Runs both verification actions against TestHost, with a faked registry folder and a faked user
 * home. When everything is found, the action returns true, shows no screen and reports fixed
 * progress. When something is missing, it shows ErrorMessageScreen and blocks until it is
 * cancelled, and it still returns true. System properties set here are restored after each test by
 * the base class.
 */
package buildfeatures.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buildfeatures.PropertiesRestored;
import buildfeatures.TestHost;
import buildfeatures.screens.ErrorMessageScreen;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// An action that waits where it should not is interrupted, and so fails, at the timeout.
@Timeout(30)
class VerificationTest extends PropertiesRestored {
  @Test
  void windowsWithJmfReturnsTrueWithoutScreen() throws Exception {
    // Points the registry at a folder whose JMF key names 2.1.1e and has that version's sub-key.
    System.setProperty("winregistry.dir", TestHost.jmfRegistry(dir, "2.1.1e", true).toString());
    TestHost host = new TestHost();
    assertTrue(new WinVerification().performAction(host, host));
    assertNull(host.shown);
    // Each dependency gives a searching and a found detail, and the percent rises by one per step,
    // from 0 to 3.
    assertEquals(List.of("status Verifying dependencies.",
        "detail Searching for Java Runtime Environment...", "percent 0",
        "detail Java Runtime Environment found.", "percent 1",
        "detail Searching for Java Media Framework...", "percent 2",
        "detail Java Media Framework found.", "percent 3"), host.calls);
  }

  @Test
  void windowsWithoutJmfWaitsOnScreenUntilCancel() throws Exception {
    // An empty folder holds no JMF key, so the action waits on the error screen.
    System.setProperty("winregistry.dir", dir.toString());
    List texts = runUntilCancel(new WinVerification());
    assertEquals("Java Media Framework not found.", texts.get(0));
  }

  @Test
  void macWithQuickTimeInUserHomeReturnsTrueWithoutScreen() throws Exception {
    System.setProperty("user.home", dir.toString());
    TestHost.quickTime(dir, "7.0.4");
    TestHost host = new TestHost();
    assertTrue(new MacVerification().performAction(host, host));
    assertNull(host.shown);
    assertTrue(host.calls.contains("detail QuickTime found."));
  }

  @Test
  void macWithoutQuickTimeWaitsOnScreenUntilCancel() throws Exception {
    System.setProperty("user.home", dir.toString());
    List texts = runUntilCancel(new MacVerification());
    assertEquals("QuickTime framework directory has not been found in any of the", texts.get(0));
  }

  @Test
  void rollbackReportsFiveSteps() {
    TestHost host = new TestHost();
    new WinVerification().rollback(host, host);
    // Rollback reports five steps in 20-point increments, from 0 to 80.
    assertEquals(List.of("percent 0", "percent 20", "percent 40", "percent 60", "percent 80"), host.calls);
  }

  // Runs the action until it waits on the error screen, cancels it there, and returns what the
  // screen listed.
  private List runUntilCancel(InstallVerification aAction) throws Exception {
    TestHost host = new TestHost();
    boolean[] result = new boolean[1];
    // The action blocks on its error screen, so it runs on its own thread; a one-element array
    // carries its result out of the lambda.
    Thread thread = new Thread(() -> {
      try {
        result[0] = aAction.performAction(host, host);
      } catch (Exception ex) {
        throw new IllegalStateException(ex);
      }
    });
    thread.start();
    // Polls until the thread is parked in WAITING; if the action ends first, the assertion fails
    // instead of looping on.
    while (thread.getState() != Thread.State.WAITING) {
      assertTrue(thread.isAlive(), "the action ended before it waited");
      Thread.sleep(20);
    }
    assertTrue(host.shown instanceof ErrorMessageScreen);
    assertTrue(host.calls.contains("detail Required resource(s) could not be found."));
    // The cancel comes from this test thread, and it must release the action's wait for the join
    // to finish.
    aAction.cancel();
    // Waits at most 5 s, then requires that the thread has ended.
    thread.join(5000);
    assertFalse(thread.isAlive());
    assertTrue(result[0]);
    return TestHost.shownTexts(host.shown);
  }
}
