package eu.weldanor.controls;

import javafx.scene.control.ToggleButton;

/**
 * Toggle group for boolean, using two buttons
 *
 */
public class RadioToggleGroupBoolean extends RadioToggleGroup<Boolean> {

  public RadioToggleGroupBoolean(ToggleButton tTrue, ToggleButton tFalse) {
    // The first button stands for true and starts selected.
    super(new ToggleButton[]{tTrue, tFalse}, new Boolean[]{true, false});
  }
}
