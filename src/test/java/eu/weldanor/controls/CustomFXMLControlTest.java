/*
 * Checks that a CustomFXMLControl subclass loads its FXML with itself as controller: the resource
 * bundle fills the label's text, the label becomes the first child, and it stretches to the
 * control's width.
 */
package eu.weldanor.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import eu.weldanor.FX;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

class CustomFXMLControlTest {

  /** Loads Greeting.fxml from the test resources of this package. */
  static class Greeting extends CustomFXMLControl {
    /**
     * Already filled when the constructor returns, since the test reads it straight after
     * construction.
     */
    @FXML
    Label label;

    Greeting(ResourceBundle bundle) {
      super(bundle);
    }
  }

  @Test
  void loadsItsOwnFxmlAsItsController() throws Exception {
    FX.run(() -> {
      Greeting greeting = new Greeting(new ListResourceBundle() {
        @Override
        protected Object[][] getContents() {
          return new Object[][] {{"greeting", "Hello"}};
        }
      });
      assertEquals("Hello", greeting.label.getText());
      assertSame(greeting.label, greeting.getChildren().get(0));
      greeting.resize(300, 50);
      greeting.layout();
      assertEquals(300, greeting.label.getWidth());
    });
  }
}
