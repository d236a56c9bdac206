package eu.weldanor.controls;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;

/**
 * Class linking a set of radio buttons and a group of toggles
 * @param <T> value of the buttons, i.e. what the group will be able to return
 */
public class RadioToggleGroup<T> {

  private final Map<ToggleButton, T> valuesMap = new HashMap<>();
  private final Map<T, ToggleButton> togglesMap = new HashMap<>();


  private final ObjectProperty<T> value = new SimpleObjectProperty<>();
  private final ToggleGroup group;

  /**
   * @param toggleButtons should have same size as values
   */
  public RadioToggleGroup(ToggleButton[] toggleButtons, T[] values) {
    // Both arrays must be non-empty and equally long, otherwise IllegalArgumentException.
    if(toggleButtons.length > 0 && values.length == toggleButtons.length) {
      group = new ToggleGroup();
      group.getToggles().addAll(toggleButtons);
      toggleButtons[0].setSelected(true);
      for(int i = 0; i < values.length; i++) {
        valuesMap.put(toggleButtons[i], values[i]);
        // Values should be distinct, since a duplicate maps to the last of its buttons.
        togglesMap.put(values[i], toggleButtons[i]);
        // The selected button ignores the mouse, so a click cannot deselect it and one button
        // always stays selected.
        toggleButtons[i].mouseTransparentProperty().bind(
                toggleButtons[i].selectedProperty());
      }
      // The value follows the selected toggle and is read-only to callers.
      value.bind(
              Bindings.createObjectBinding(() -> valuesMap.get(group.getSelectedToggle()),
                      group.selectedToggleProperty()));
      group.selectToggle(toggleButtons[0]);
    } else {
      throw new IllegalArgumentException("Number of values !=  " +
              "number of buttons, or no values at all !");
    }
  }

  public ReadOnlyObjectProperty<T> valueProperty() { return value; }

  /**
   * Values without a button are ignored.
   */
  public void setValue(T t) { if(togglesMap.keySet().contains(t)) togglesMap.get(t).setSelected(true); }

}
