package buildfeatures.actions;

import com.install4j.api.CustomScreen;
import com.install4j.api.InstallAction;
import com.install4j.api.InstallerWizardContext;
import com.install4j.api.ProgressInterface;
import com.install4j.api.UserCanceledException;

/**
 * Subclasses must assign progressInterface before calling showMessage or showError.
 */
public abstract class InstallVerification extends InstallAction {
  private volatile boolean canceled = false;
  protected ProgressInterface progressInterface;
  
  public InstallVerification() {
  } 

  public abstract boolean performAction(InstallerWizardContext aContext, ProgressInterface aProgressInterface) throws UserCanceledException;

  /**
   * Wakes the wait in showError. The flag is kept, so a cancel that comes before the wait also
   * ends it.
   */
  public void cancel() {
    canceled = true;
    synchronized (this) {
      this.notify();
    }
  }

  /**
   * Five one-second steps reporting 0, 20, 40, 60 and 80 percent.
   */
  public void rollback(InstallerWizardContext aContext, ProgressInterface progressInterface) {
    for (int i = 0; i < 5; i++) {
      progressInterface.setPercentCompleted(i * 20);
      try {
        Thread.sleep(1000);
      } catch (InterruptedException ex) {
        // ignore
      }
    }
  }

  public int getPercentOfTotalInstallation() {
    return 5;
  }

  // Shows the error screen and blocks until cancel() is called.
  protected void showError(InstallerWizardContext aContext, String aDetailMessage, CustomScreen aCustomScreen) throws UserCanceledException {
    progressInterface.setDetailMessage(aDetailMessage);
    progressInterface.setPercentCompleted(5);
    try {
      // Pause 1.5 s so the detail message can be read before the screen changes.
      Thread.sleep(1500);
    } catch (InterruptedException ex) {
      // ignore
    }
    aContext.gotoCustomScreen(aCustomScreen);
    try {
      synchronized (this) {
        // Only cancel() or an interrupt ends the wait. An interrupt is reported as a user cancel.
        while (!canceled) {
          this.wait();
        }
      }
    } catch (InterruptedException ex) {
      throw new UserCanceledException();
    }
  }
  
  protected void showMessage(String aDetailMessage, long aSleepTime, int aPercentage) {
     progressInterface.setDetailMessage(aDetailMessage);
     setPercentCompleted(aPercentage, aSleepTime);
  }
  
  /**
   * Each message stays at least aSleepTime ms. Interrupts during the pause are ignored.
   */
  private void setPercentCompleted(int aPercentage, long aSleepTime) {
    progressInterface.setPercentCompleted(aPercentage);
    try {
      Thread.sleep(aSleepTime);
    } catch (InterruptedException ex) {
      // ignore
    }
  }  
}
