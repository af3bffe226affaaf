/*
 * Base class for dependency checkers. A subclass sets the two link addresses in its constructor.
 * Its check() fills fullMessage and labelMessagesList on failure and sets both to null on success.
 * The getters expose these to a UI, and the active-link methods build clickable fields through
 * Util.createLink. The constants give download pages, minimum versions compared against
 * Util.versionToFloat, and the framework folders searched for QuickTime.
 */
package buildfeatures.checkers;

import buildfeatures.Util;

import java.awt.Color;
import java.util.List;

import javax.swing.JTextField;

public abstract  class InstallChecker {

  /*
     * Class variables
     */

  // Messages
  protected String fullMessage;
  /**
   * Holds one JLabel per message line, in display order. It is raw-typed, so callers cast the
   * elements.
   */
  protected List labelMessagesList;
  // Active links
  protected String specificLinkAddress;
  protected String generalLinkAddress;
  // Software official download pages
  public static final String SUN_GENERAL_URL = "http://java.sun.com";
  public static final String APPLE_GENERAL_URL = "http://www.apple.com";
  public static final String JRE_SUN_SPECIFIC_URL = "http://java.sun.com/j2se/downloads/";
  public static final String JRE_APPLE_SPECIFIC_URL = "http://www.apple.com/downloads/macosx/apple/";
  public static final String JMF_SPECIFIC_URL = "http://java.sun.com/products/java-media/jmf/";
  public static final String QT_SPECIFIC_URL = "http://www.apple.com/quicktime/download/";
  // Minimum versions
  public static final float MINIMUM_JRE_VERSION = 1.4F;
  public static final float MINIMUM_JMF_VERSION = 2.1F;
  public static final float MINIMUM_QT_VERSION  = 6.5F;
  // Deafult locations
  public static final String PRIVATE_FRAMEWORK_LOCATION = "~/Library/Frameworks/";
  public static final String USER_FRAMEWORK_LOCATION    = "/Library/Frameworks/";
  public static final String NETWORK_FRAMEWORK_LOCATION = "/Network/Library/Frameworks/";
  public static final String SYSTEM_FRAMEWORK_LOCATION  = "/System/Library/Frameworks/";
  /**
   * Each location ends with a slash, so concatenating it with this name gives the framework folder
   * path.
   */
  public static final String QUICKTIME_FRAMEWORK        = "QuickTime.framework/";

  /**
   * Returns true when the dependency is usable. It overwrites both message fields each call, so
   * read them after check().
   */
  abstract public boolean check();
  
  /*
    * Access methods
    */

  public List getLabelMessagesList() {
    // Null before any check() and after a passing one.
    return labelMessagesList;
  }

  public String getFullMessage() {
    return fullMessage;
  }

  public String getSpecificLinkAddress() {
    return specificLinkAddress;
  }

  public String getGeneralLinkAddress() {
    return generalLinkAddress;
  }

  public JTextField getSpecificActiveLink(Color aColor) {
    return getActiveLink(specificLinkAddress, aColor);
  }

  public JTextField getGeneralActiveLink(Color aColor) {
    return getActiveLink(generalLinkAddress, aColor);
  }

  private JTextField getActiveLink(String aUrl, Color aColor) {
    JTextField linkTextField;
    String id = System.getProperty("os.name");
    String linkCmd;
    // A missing os.name, or one that lower-cases to start with "win" (such as "Windows XP"),
    // selects the Windows shell command; any other name uses open. Both commands end in a space so
    // the URL can be appended directly.
    if(id==null || id.toLowerCase().startsWith("win")) {
      linkCmd = "cmd /c start ";
    } else {
      linkCmd = "open ";
    }
    linkTextField = Util.createLink(linkCmd, aUrl, aColor);
    return linkTextField;
  }
}
