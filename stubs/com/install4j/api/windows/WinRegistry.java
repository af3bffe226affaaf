// Stand-in for install4j's Windows registry access (no registry serves install4j). It reads a
// folder named by the system property winregistry.dir: the key A\B\C under root 3 is the folder
// <dir>/3/A/B/C, and a value is a file in its key's folder, named after the value and holding
// its text.
package com.install4j.api.windows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class WinRegistry {

  public static boolean keyExists(int aRoot, String aKeyName) {
    File key = keyFolder(aRoot, aKeyName);
    return key != null && key.isDirectory();
  }

  // The value's text without a trailing newline, or null where the key or value does not exist.
  public static Object getValue(int aRoot, String aKeyName, String aValueName) {
    if (!keyExists(aRoot, aKeyName)) {
      return null;
    }
    try {
      String text = Files.readString(new File(keyFolder(aRoot, aKeyName), aValueName).toPath());
      return text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
    } catch (IOException ex) {
      return null;
    }
  }

  private static File keyFolder(int aRoot, String aKeyName) {
    String dir = System.getProperty("winregistry.dir");
    if (dir == null) {
      return null;
    }
    return new File(new File(dir, String.valueOf(aRoot)), aKeyName.replace('\\', File.separatorChar));
  }
}
