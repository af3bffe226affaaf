// Stand-in for install4j's API (the installer runtime that loads this code; no registry serves it).
// Only what this code and the example host call.
package com.install4j.api;

/**
 * An action that the installer runs: the host calls performAction, and on a cancel, cancel and
 * then rollback.
 */
public abstract class InstallAction {

  public abstract boolean performAction(InstallerWizardContext aContext, ProgressInterface aProgressInterface) throws UserCanceledException;

  public abstract void cancel();

  public abstract void rollback(InstallerWizardContext aContext, ProgressInterface aProgressInterface);
}
