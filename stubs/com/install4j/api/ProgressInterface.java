// Stand-in for install4j's API (the installer runtime that loads this code; no registry serves it).
// Only what this code and the example host call.
package com.install4j.api;

public interface ProgressInterface {

  void setStatusMessage(String aMessage);

  void setDetailMessage(String aMessage);

  void setPercentCompleted(int aPercent);
}
