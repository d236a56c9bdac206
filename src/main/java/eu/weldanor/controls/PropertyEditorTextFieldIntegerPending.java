/*
 * Integer field formatted with zero decimals that shows "0" before any property is linked; linkTo
 * then replaces the text with the property's value.
 */
package eu.weldanor.controls;

import eu.weldanor.utils.TextFormatters;

import javafx.beans.property.IntegerProperty;
import javafx.scene.control.TextField;

/**
 * Text field builder to display Integer (set or not)
 *
 */
public class PropertyEditorTextFieldIntegerPending extends
        PropertyEditorTextField<Number, IntegerProperty> {

  public PropertyEditorTextFieldIntegerPending(TextField controlNode) {
    super(controlNode, TextFormatters.numberFormatter(0));
    defaultValue = "0";
    controlNode.setText(defaultValue);
  }
}
