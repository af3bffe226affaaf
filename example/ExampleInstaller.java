// The start of this code outside install4j: a short example that plays the installer's part.
// It runs one action with a small wizard window for its screens and prints the progress.

import buildfeatures.actions.MacVerification;
import buildfeatures.actions.WinVerification;

import com.install4j.api.CustomScreen;
import com.install4j.api.InstallAction;
import com.install4j.api.InstallerWizardContext;
import com.install4j.api.ProgressInterface;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * One object serves the action as both its wizard context and its progress sink. The Swing window
 * is built on the first screen shown, and every Swing access goes through onEventThread.
 */
public class ExampleInstaller implements InstallerWizardContext, ProgressInterface {
  private final InstallAction action;
  /**
   * Holds one screen instance per screen class. Entries are only added, and only on the event
   * thread inside getCustomScreenOfClass.
   */
  private final Map screens = new HashMap();
  private JFrame frame;
  private JPanel page;
  private CustomScreen shownScreen;
  private JButton backButton;
  private JButton nextButton;
  private JButton cancelButton;
  /**
   * Volatile because the cancel listener sets it on the event thread, while main reads it on its
   * own thread after performAction returns.
   */
  private volatile boolean canceled = false;

  public ExampleInstaller(InstallAction aAction) {
    action = aAction;
  }

  public static void main(String[] args) throws Exception {
    InstallAction action;
    // Exactly one argument, "win" or "mac", is accepted; anything else prints the usage and exits
    // with status 2.
    if (args.length == 1 && args[0].equals("win")) {
      action = new WinVerification();
    } else if (args.length == 1 && args[0].equals("mac")) {
      action = new MacVerification();
    } else {
      System.err.println("usage: ExampleInstaller win|mac");
      System.exit(2);
      // The compiler does not know that System.exit never returns, so without this return action
      // would count as possibly unassigned below.
      return;
    }
    ExampleInstaller installer = new ExampleInstaller(action);
    // Runs the action on the main thread; any screens it shows are built and driven on the event
    // thread.
    boolean result = action.performAction(installer, installer);
    System.out.println("performAction returned " + result);
    // Rollback follows only a cancel that the shown screen accepted; a plain false result from
    // performAction does not roll back.
    if (installer.canceled) {
      action.rollback(installer, installer);
    }
    // frame stays null when the action never showed a screen, so there is nothing to dispose then.
    onEventThread(() -> {
      if (installer.frame != null) {
        installer.frame.dispose();
      }
    });
    // Ends with status 0 whatever performAction returned and whether or not it was cancelled.
    System.exit(0);
  }

  public void setStatusMessage(String aMessage) {
    System.out.println("status: " + aMessage);
  }

  public void setDetailMessage(String aMessage) {
    System.out.println("detail: " + aMessage);
  }

  public void setPercentCompleted(int aPercent) {
    System.out.println("percent: " + aPercent);
  }

  // Creates the screen of that class once, as the installer creates the screens of its project.
  public CustomScreen getCustomScreenOfClass(Class aScreenClass) {
    // The panel is created on the event thread, and later calls return the same instance. A class
    // without an accessible no-argument constructor ends in IllegalStateException; one that is not
    // a CustomScreen ends in ClassCastException.
    onEventThread(() -> {
      if (!screens.containsKey(aScreenClass)) {
        try {
          CustomScreen screen = (CustomScreen) aScreenClass.getDeclaredConstructor().newInstance();
          screen.setInstallerContext(this);
          screens.put(aScreenClass, screen);
        } catch (ReflectiveOperationException ex) {
          throw new IllegalStateException(ex);
        }
      }
    });
    return (CustomScreen) screens.get(aScreenClass);
  }

  public void gotoCustomScreen(CustomScreen aScreen) {
    onEventThread(() -> {
      // Buttons exist only from this first call on, so the button setters below need a screen to
      // have been shown first.
      if (frame == null) {
        createWindow();
      }
      JLabel title = new JLabel(aScreen.getTitle());
      title.setFont(title.getFont().deriveFont(Font.BOLD));
      Box header = Box.createVerticalBox();
      header.add(title);
      header.add(new JLabel(aScreen.getSubTitle()));
      // Clears the previous header and screen; without this, the old ones would remain in the page
      // next to the new ones.
      page.removeAll();
      page.add(header, BorderLayout.NORTH);
      page.add(aScreen, BorderLayout.CENTER);
      // The cancel listener asks this screen whether a cancel may go on.
      shownScreen = aScreen;
      // pack resizes the frame to the new screen before it becomes visible; activated runs last so
      // the screen can adjust the buttons that now exist.
      frame.pack();
      frame.setVisible(true);
      aScreen.activated();
    });
  }

  public void setBackButtonEnabled(boolean aEnabled) {
    onEventThread(() -> backButton.setEnabled(aEnabled));
  }

  public void setNextButtonEnabled(boolean aEnabled) {
    onEventThread(() -> nextButton.setEnabled(aEnabled));
  }

  public void setCancelButtonEnabled(boolean aEnabled) {
    onEventThread(() -> cancelButton.setEnabled(aEnabled));
  }

  private void createWindow() {
    frame = new JFrame("Installer");
    page = new JPanel(new BorderLayout());
    backButton = new JButton("< Back");
    nextButton = new JButton("Next >");
    cancelButton = new JButton("Cancel");
    // Where the screen lets the cancel go on, the action is cancelled too.
    cancelButton.addActionListener(event -> {
      if (shownScreen.cancel()) {
        // The flag is set before action.cancel so that main, once performAction returns, sees the
        // cancel and calls rollback.
        canceled = true;
        action.cancel();
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(backButton);
    buttons.add(nextButton);
    buttons.add(cancelButton);
    frame.add(page, BorderLayout.CENTER);
    frame.add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Runs the task directly when already on the event thread, because invokeAndWait throws when
   * called from that thread. Otherwise it blocks until the task is done and wraps an interruption,
   * or an exception thrown by the task, in IllegalStateException.
   */
  private static void onEventThread(Runnable aTask) {
    if (SwingUtilities.isEventDispatchThread()) {
      aTask.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(aTask);
    } catch (Exception ex) {
      throw new IllegalStateException(ex);
    }
  }
}
