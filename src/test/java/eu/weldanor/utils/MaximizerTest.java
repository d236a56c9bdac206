/*
 * Checks that firing the button moves a node out of its layout slot into a separate always-on-top
 * window titled from the given property, and hides the button. Closing that window puts the node
 * back at its old index and shows the button again.
 */
package eu.weldanor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.Test;

class MaximizerTest {

  @Test
  void nodeMovesToItsOwnWindowAndBackToItsSlot() throws Exception {
    FX.run(() -> {
      Label chart = new Label("chart");
      VBox slot = new VBox(new Label("above"), chart, new Label("below"));
      Button button = new Button("maximize");
      Stage main = FX.show(new VBox(slot, button));
      StringProperty title = new SimpleStringProperty("Chart");
      new Maximizer(chart, 200, 100, button, title);

      button.fire();
      // The chart's window is now the new stage, not the main one.
      Stage window = (Stage) chart.getScene().getWindow();
      assertTrue(window != main && window.isShowing());
      assertTrue(window.isAlwaysOnTop());
      assertEquals("Chart", window.getTitle());
      assertFalse(button.isVisible());
      assertEquals(2, slot.getChildren().size());

      window.fireEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSE_REQUEST));
      // The chart returns between the two labels, at index 1.
      assertEquals(1, slot.getChildren().indexOf(chart));
      assertTrue(button.isVisible());
    });
  }
}
