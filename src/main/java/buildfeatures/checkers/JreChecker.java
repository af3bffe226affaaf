/*
 * Checks the Java runtime that runs the installer, using its own system properties. The
 * constructor picks the download links from os.name, with the same Windows test as
 * InstallChecker.getActiveLink. check() needs java.version to reach 1.4 and java.home to name an
 * existing directory. Each failure builds a list of labels and a newline-joined text from the same
 * parts.
 */
package buildfeatures.checkers;

import buildfeatures.Util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JLabel;

public class JreChecker extends InstallChecker{

  public JreChecker() {
    String id = System.getProperty("os.name");
    if(id==null || id.toLowerCase().startsWith("win")) {
    	specificLinkAddress = JRE_SUN_SPECIFIC_URL;
      generalLinkAddress = SUN_GENERAL_URL;
    } else {
      specificLinkAddress = JRE_APPLE_SPECIFIC_URL;
      generalLinkAddress = APPLE_GENERAL_URL;
    }
  }

  public boolean check() {
      String javaVersion;
      boolean result = false;
      javaVersion = System.getProperty("java.version");
      // For example, "1.4.2_05" becomes 1.4 through versionToFloat and passes, while "1.3.1"
      // becomes 1.3 and fails.
      if(Util.versionToFloat(javaVersion) >= MINIMUM_JRE_VERSION) {
          // Verify that the JRE home directory exists.
          String javaHome = System.getProperty("java.home");
          // A null, empty or nonexistent java.home counts as a failure even when the version is
          // high enough.
          if(javaHome!=null && javaHome.length()>0 && new File(javaHome).exists()) {
              result = true;
		      fullMessage = null;
		      labelMessagesList = null;
          } else {
              // Inconsistence
              fullMessage = mountMessageJreDirNotFound();
          }
      } else {
          fullMessage = mountMessageJreOldVersion();
      }
      return result;	
  }
  
  private String mountMessageJreDirNotFound() {
      StringBuffer mountedMessage = new StringBuffer();
      // This message is a single line, so the list holds one label.
      labelMessagesList = new ArrayList();
      String part1 = "Java Runtime Environment directory not found. JRE 1.4, or greater, is required.";
      labelMessagesList.add(new JLabel(part1));
      mountedMessage.append(part1);
      return mountedMessage.toString();
  }

  /**
   * This message has two lines: two labels, and two parts joined by a newline in fullMessage.
   */
  private String mountMessageJreOldVersion() {
      StringBuffer mountedMessage = new StringBuffer();
      labelMessagesList = new ArrayList();
      String part1 = "A not supported version of Java Runtime Environment has been found.";
      String part2 = "JRE 1.4, or greater, is required.";
      labelMessagesList.add(new JLabel(part1));
      labelMessagesList.add(new JLabel(part2));
      mountedMessage.append(part1);
      mountedMessage.append("\n");
      mountedMessage.append(part2);
      return mountedMessage.toString();
  }

}
