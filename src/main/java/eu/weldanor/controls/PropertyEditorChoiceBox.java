/*
 * Keeps a ChoiceBox value in two-way sync with one ObjectProperty at a time: relinking first drops
 * the old binding, and linking null leaves the control unbound, keeping its last value.
 */
package eu.weldanor.controls;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.ChoiceBox;

public class PropertyEditorChoiceBox<T> extends PropertyEditorControl<ChoiceBox<T>, ObjectProperty<T>> {

  public PropertyEditorChoiceBox(ChoiceBox<T> choiceBox) {
    super(choiceBox);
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
