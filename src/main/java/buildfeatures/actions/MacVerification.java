/*
 * Checks that a Java runtime and QuickTime are present and reports each step on the installer's
 * progress screen. Each check moves progress from 0 to 3 percent, with a 1200 ms pause per
 * message. If either check fails, both checkers go to the error screen and showError blocks until
 * cancel() is called.
 */
package buildfeatures.actions;

import buildfeatures.checkers.JreChecker;
import buildfeatures.checkers.QTChecker;
import buildfeatures.screens.ErrorMessageScreen;

import com.install4j.api.InstallerWizardContext;
import com.install4j.api.ProgressInterface;
import com.install4j.api.UserCanceledException;

public class MacVerification extends InstallVerification {
	
  public MacVerification() {
  }


  public boolean performAction(InstallerWizardContext aContext, ProgressInterface aProgressInterface) throws UserCanceledException {
    // Must be set first, because the inherited showMessage and showError write through this field.
    progressInterface = aProgressInterface; 
    boolean checkStatus = true;
    progressInterface.setStatusMessage("Verifying dependencies.");
    
    showMessage("Searching for Java Runtime Environment...", 1200, 0);
    JreChecker jreChecker = new JreChecker();
    if(jreChecker.check()) {
      showMessage("Java Runtime Environment found.", 1200, 1);
    } else {
      checkStatus = false;
      showMessage("Java Runtime Environment not found.", 1200, 1);
    }
    
    showMessage("Searching for QuickTime...", 1200, 2);
    QTChecker qtChecker = new QTChecker();
    if(qtChecker.check()) {
      showMessage("QuickTime found.", 1200, 3);
    } else {
      checkStatus = false;
      showMessage("QuickTime not found.", 1200, 3);
    }

	 // If isn't possible to perform the install at the momment,
     // something is wrong with requirements. Show possible solutions.
    if(!checkStatus) {
      ErrorMessageScreen errorMessageScreen = (ErrorMessageScreen) aContext.getCustomScreenOfClass(ErrorMessageScreen.class);
      // Both checkers are added even when one passed, so the screen also gets a checker whose
      // messages check() set to null.
      errorMessageScreen.addChecker(jreChecker);
      errorMessageScreen.addChecker(qtChecker);
      errorMessageScreen.init();
      showError(aContext, "Required resource(s) could not be found.", errorMessageScreen);
    }
    // Returns true in every case that gets here. On failure it is reached only after cancel(), and
    // an interrupt during the wait throws UserCanceledException instead.
    return true;
  }
}
