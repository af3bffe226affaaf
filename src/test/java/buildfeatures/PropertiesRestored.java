package buildfeatures;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Base of the tests that change system properties: each test gets them back as they were.
public abstract class PropertiesRestored {
  @TempDir
  protected Path dir;
  protected Properties saved;

  @BeforeEach
  void saveProperties() {
    saved = (Properties) System.getProperties().clone();
  }

  @AfterEach
  void restoreProperties() {
    System.setProperties(saved);
  }
}
