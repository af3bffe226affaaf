/*
 * Finds the QuickTime framework folder and reads its version. It searches four framework folders
 * in a fixed order: system, network, /Library, then the user's ~/Library. Only the first folder
 * that exists is used. From that folder it reads version.plist, takes the string that follows the
 * CFBundleVersion key, and converts it with Util.versionToFloat. The result is compared with
 * MINIMUM_QT_VERSION. A missing folder and a low version each get their own message, built both as
 * labels and as newline-joined text.
 */
package buildfeatures.checkers;

import buildfeatures.Util;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JLabel;

public class QTChecker extends InstallChecker {

  /**
   * getAbsolutePath drops the folder's trailing slash, so this leading slash rejoins it. For
   * example:
   * /System/Library/Frameworks/QuickTime.framework/Versions/Current/Resources/version.plist.
   */
  private static final String INFO_PLIST_SUBPATH = "/Versions/Current/Resources/";
  private static final String INFO_PLIST = "version.plist";
  // In version.plist
  private static final String CF_BUNDLE_VERSION = "<key>CFBundleVersion</key>";
  private static final String STRING_TAG = "<string>";
  private static final String CLOSE_STRING_TAG = "</string>";

  public QTChecker() {
    specificLinkAddress = QT_SPECIFIC_URL;
    generalLinkAddress = APPLE_GENERAL_URL;
  }

  public boolean check() {
    boolean result = false;
    // substring(2) drops "~/", so "Library/Frameworks/QuickTime.framework/" is resolved against
    // user.home.
    File dirPrivateQT = new File(System.getProperty("user.home"), PRIVATE_FRAMEWORK_LOCATION.substring(2) + QUICKTIME_FRAMEWORK);
    File dirUserQT = new File(USER_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK);
    File dirNetworkQT = new File(NETWORK_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK);
    File dirSystemQT = new File(SYSTEM_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK);
    float qtVersion = 0F;
    boolean dirFound = true;
    String infoPlistPath = null;
    // The first existing folder wins, even if a later location holds a newer version.
    if(dirSystemQT.exists()) {
      infoPlistPath = dirSystemQT.getAbsolutePath() + INFO_PLIST_SUBPATH;
    } else if(dirNetworkQT.exists()) {
      infoPlistPath = dirNetworkQT.getAbsolutePath() + INFO_PLIST_SUBPATH;
    } else if(dirUserQT.exists()) {
      infoPlistPath = dirUserQT.getAbsolutePath() + INFO_PLIST_SUBPATH;
    } else if(dirPrivateQT.exists()) {
      infoPlistPath = dirPrivateQT.getAbsolutePath() + INFO_PLIST_SUBPATH;
    } else {
      dirFound = false;
    }
    if (dirFound) {
      // An unreadable plist (-1) or one without the key (0) falls below the minimum. Once a folder
      // exists, either case is reported as an old version, not as not found.
      qtVersion = getQTversion(infoPlistPath + INFO_PLIST);
      // For example, "7.0.1" becomes 7.0 and passes, while "6.4" fails against 6.5.
      if (qtVersion >= MINIMUM_QT_VERSION) {
          result = true;
          fullMessage = null;
          labelMessagesList = null;
      } else {
        fullMessage = mountMessageQtOldVersion();
      }
    } else {
      fullMessage = mountMessageQtDirNotFound();
    }
    return result;
  }

  private String mountMessageQtOldVersion() {
    StringBuffer mountedMessage = new StringBuffer();
    labelMessagesList = new ArrayList();
    String part1 = "A not supported version of QuickTime Player has been found.";
    String part2 = "QuickTime Player 6.5, or greater, is required.";
    labelMessagesList.add(new JLabel(part1));
    labelMessagesList.add(new JLabel(part2));
    mountedMessage.append(part1);
    mountedMessage.append("\n");
    mountedMessage.append(part2);
    return mountedMessage.toString();
  }

  private String mountMessageQtDirNotFound() {
    StringBuffer mountedMessage = new StringBuffer();
    labelMessagesList = new ArrayList();
    // The four locations appear as grey labels between the header lines and the requirement line.
    // fullMessage joins the same seven parts with newlines.
    String part1 = "QuickTime framework directory has not been found in any of the";
    String part2 = "following expected directories:";
    String part3 = PRIVATE_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK;
    String part4 = USER_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK;
    String part5 = NETWORK_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK;
    String part6 = SYSTEM_FRAMEWORK_LOCATION + QUICKTIME_FRAMEWORK;
    String part7 = "QuickTime Player 6.5, or greater, is required.";
    JLabel labelPart3 = new JLabel(part3);
    labelPart3.setForeground(Color.gray);
    JLabel labelPart4 = new JLabel(part4);
    labelPart4.setForeground(Color.gray);
    JLabel labelPart5 = new JLabel(part5);
    labelPart5.setForeground(Color.gray);
    JLabel labelPart6 = new JLabel(part6);
    labelPart6.setForeground(Color.gray);
    labelMessagesList.add(new JLabel(part1));
    labelMessagesList.add(new JLabel(part2));
    labelMessagesList.add(labelPart3);
    labelMessagesList.add(labelPart4);
    labelMessagesList.add(labelPart5);
    labelMessagesList.add(labelPart6);
    labelMessagesList.add(new JLabel(part7));
    mountedMessage.append(part1);
    mountedMessage.append("\n");
    mountedMessage.append(part2);
    mountedMessage.append("\n");
    mountedMessage.append(part3);
    mountedMessage.append("\n");
    mountedMessage.append(part4);
    mountedMessage.append("\n");
    mountedMessage.append(part5);
    mountedMessage.append("\n");
    mountedMessage.append(part6);
    mountedMessage.append("\n");
    mountedMessage.append(part7);
    return mountedMessage.toString();
  }

  private float getQTversion(String aFilePath) {
    float res = 0F;
    try {

      File file = new File(aFilePath);
      FileInputStream is = new FileInputStream(file);

      // The buffer is sized to the file length so that one read can fill it, and the stream is
      // closed right after.
      byte[] content = new byte[(int)file.length()];
      is.read(content);
      is.close();

      // Bytes are decoded with the platform default charset. The markers searched for are ASCII.
      String sContent = new String(content);
      res = extractVersion(sContent);
    } catch (IOException ex) {
      // -1 marks a file that could not be opened or read, as distinct from 0 for a missing key.
      res = -1F;
    }
    return res;
  }

  private float extractVersion(String aContent) {
    float ret = 0F;
    // Searches after the key for the first <string> and takes the text up to the next </string>.
    // For example, "<key>CFBundleVersion</key><string>7.0.1</string>" yields "7.0.1", which
    // becomes 7.0.
    int pos = aContent.indexOf(CF_BUNDLE_VERSION);
    if(pos >= 0) {
       String aux = aContent.substring(pos + CF_BUNDLE_VERSION.length());
       pos = aux.indexOf(STRING_TAG) + STRING_TAG.length();
       aux = aux.substring(pos, aux.indexOf(CLOSE_STRING_TAG));
       ret = Util.versionToFloat(aux);
    }  
    // Returns 0 when the key is absent.
    return ret;
  }
}
