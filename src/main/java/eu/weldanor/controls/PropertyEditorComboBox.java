/*
 * Syncs a ComboBox value both ways with a single ObjectProperty; a new link first removes the
 * previous binding, and a null link just unbinds, so the combo box keeps whatever value it had.
 */
package eu.weldanor.controls;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.ComboBox;

public class PropertyEditorComboBox<T> extends PropertyEditorControl<ComboBox<T>, ObjectProperty<T>> {

  public PropertyEditorComboBox(ComboBox<T> comboBox) {
    super(comboBox);
  }

  @Override
  public void linkTo(ObjectProperty<T> property) {
    if (linkedProperty.get() != null) {
      control.valueProperty().unbindBidirectional(linkedProperty.get());
    }
    linkedProperty.set(property);
    if (property != null) {
      control.setValue(property.get());
      control.valueProperty().bindBidirectional(property);
    }
  }
}
