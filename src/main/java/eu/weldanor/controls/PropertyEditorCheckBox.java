package eu.weldanor.controls;

import javafx.beans.property.BooleanProperty;
import javafx.scene.control.CheckBox;

/**
 * Links a CheckBox to a BooleanProperty, for complete consistency between the
 * two, in both ways.
 *
 */
public class PropertyEditorCheckBox extends PropertyEditorControl<CheckBox, BooleanProperty> {

  /**
   * Keeps a CheckBox and one BooleanProperty in sync.
   */
  public PropertyEditorCheckBox(CheckBox c) {
    super(c);
  }

  @Override
  public void linkTo(BooleanProperty property) {
    // Unbinds the old property so it stops following the box.
    if (linkedProperty.get() != null) {
      linkedProperty.get().unbindBidirectional(control.selectedProperty());
    }
    linkedProperty.set(property);
    // The property must not be null. Its value is copied first, so it wins over the box.
    this.control.setSelected(property.get());
    property.bindBidirectional(this.control.selectedProperty());
  }
}
