// Stand-in for install4j's API (the installer runtime that loads this code; no registry serves it).
// Only what this code and the example host call.
package com.install4j.api;

public interface InstallerWizardContext {

  // The one screen of that class in this installer.
  CustomScreen getCustomScreenOfClass(Class aScreenClass);

  void gotoCustomScreen(CustomScreen aScreen);

  void setBackButtonEnabled(boolean aEnabled);

  void setNextButtonEnabled(boolean aEnabled);

  void setCancelButtonEnabled(boolean aEnabled);
}
