/*
 * Checks that a RadioToggleGroup's value tracks the selected button and that setting a value
 * selects its button.
 */
package eu.weldanor.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;

import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleButton;

import org.junit.jupiter.api.Test;

class RadioToggleGroupTest {

  @Test
  void valueFollowsTheSelectedButton() throws Exception {
    FX.run(() -> {
      ToggleButton[] buttons = {new RadioButton(), new RadioButton(), new RadioButton()};
      RadioToggleGroup<String> group = new RadioToggleGroup<>(buttons, new String[] {"low", "mid", "high"});
      // A new group selects its first button, so the value starts as "low".
      assertTrue(buttons[0].isSelected());
      assertEquals("low", group.valueProperty().get());
      // fire selects the third button as a click would.
      buttons[2].fire();
      assertEquals("high", group.valueProperty().get());
      group.setValue("mid");
      assertTrue(buttons[1].isSelected());
      assertEquals("mid", group.valueProperty().get());
      group.setValue("none");
      // A value not in the list leaves both the selection and the value at "mid".
      assertEquals("mid", group.valueProperty().get());

      ToggleButton yes = new RadioButton();
      ToggleButton no = new RadioButton();
      RadioToggleGroupBoolean flag = new RadioToggleGroupBoolean(yes, no);
      // The first button given stands for true.
      assertEquals(true, flag.valueProperty().get());
      no.fire();
      assertEquals(false, flag.valueProperty().get());

      // Button and value arrays of different lengths, or empty arrays, are rejected with
      // IllegalArgumentException.
      assertThrows(IllegalArgumentException.class,
              () -> new RadioToggleGroup<>(new ToggleButton[] {new RadioButton()}, new String[] {"a", "b"}));
      assertThrows(IllegalArgumentException.class, () -> new RadioToggleGroup<>(new ToggleButton[0], new String[0]));
    });
  }
}
