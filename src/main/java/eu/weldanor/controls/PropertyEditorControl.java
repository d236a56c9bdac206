package eu.weldanor.controls;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Control;

/**
 * Class for automation of linking properties to UserInterface
 *
 * @param <ControlType> the control we use to display the property
 * @param <PropertyType> the property against which the control will be checked
 */
public abstract class PropertyEditorControl<ControlType extends Control,
        PropertyType extends Property<?>> {
  /**
   * Pairs one control with at most one property at a time.
   */
  protected final ControlType control;
  /**
   * Holds the property currently linked, or null. linkTo must drop the binding to the previous one
   * before replacing it.
   */
  protected final ObjectProperty<PropertyType> 
          linkedProperty = new SimpleObjectProperty<>();

  protected PropertyEditorControl(ControlType controlNode) {
    this.control = controlNode;
  }

  public abstract void linkTo(PropertyType property);

  public ControlType getControl() {
    return control;
  }

  public PropertyType linkedProperty() { return linkedProperty.get(); }

  /**
   * Observable, so callers can react when the control is relinked.
   */
  public ObjectProperty<PropertyType> linkedPropertyProperty() { return linkedProperty; }
}
