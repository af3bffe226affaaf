package buildfeatures.actions;

import buildfeatures.checkers.JmfChecker;
import buildfeatures.checkers.JreChecker;
import buildfeatures.screens.ErrorMessageScreen;

import com.install4j.api.InstallerWizardContext;
import com.install4j.api.ProgressInterface;
import com.install4j.api.UserCanceledException;

/**
 *
 * This class will search for the Java Media Framework and the JRE. If any of
 * them cannot be found, it will display a set of messages providing the user
 * with the reason and a solution to overcome it.
 */

public class WinVerification extends InstallVerification {
	
  public WinVerification() {
  }

  /**
   * The JRE and JMF checks both run even if the first fails, so the error screen can report both.
   * Each of the four messages pauses 1.2 s while progress moves from 0 to 3 percent.
   */
  public boolean performAction(InstallerWizardContext aContext, ProgressInterface aProgressInterface) throws UserCanceledException {
    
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
    
    showMessage("Searching for Java Media Framework...", 1200, 2);
    	JmfChecker jmfChecker = new JmfChecker();
    	if(jmfChecker.check()) {
    		showMessage("Java Media Framework found.", 1200, 3);
    	} else {
    		checkStatus = false;
    		showMessage("Java Media Framework not found.", 1200, 3);
    	}
	
	 // If isn't possible to perform the install at the momment,
     // something is wrong with requirements. Show possible solutions.
    if(!checkStatus) {
      ErrorMessageScreen errorMessageScreen = (ErrorMessageScreen) aContext.getCustomScreenOfClass(ErrorMessageScreen.class);
      // Both checkers go to the screen regardless of which one failed.
      errorMessageScreen.addChecker(jreChecker);
      errorMessageScreen.addChecker(jmfChecker);
      errorMessageScreen.init();
      showError(aContext, "Required resource(s) could not be found.", errorMessageScreen);
    }
    // True is returned on every path. On failure this happens only after showError stops waiting.
    return true;
  } 
}
