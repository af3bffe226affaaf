// Stand-in for install4j's API (the installer runtime that loads this code; no registry serves it).
// Only what this code and the example host call.
package com.install4j.api;

import javax.swing.JPanel;

/**
 * A screen of the installer wizard: a Swing panel that the host shows under its title and
 * subtitle.
 */
public abstract class CustomScreen extends JPanel {
  private InstallerWizardContext installerContext;

  // Called by the host when it creates the screen.
  public void setInstallerContext(InstallerWizardContext aContext) {
    installerContext = aContext;
  }

  public InstallerWizardContext getInstallerContext() {
    return installerContext;
  }

  // Called by the host when the user presses Cancel; true lets the cancel go on.
  public boolean cancel() {
    return true;
  }

  public abstract String getTitle();

  public abstract String getSubTitle();

  // Called by the host once the screen is shown.
  public abstract void activated();
}
