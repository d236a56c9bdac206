package eu.weldanor.controls;

import eu.weldanor.utils.InterfaceUtils;
import eu.weldanor.utils.TextFormatters;

import javafx.beans.property.DoubleProperty;
import javafx.scene.control.TextField;

/**
 * Text field builder to display Double (set or not)
 */
public class PropertyEditorTextFieldDoublePending extends
        PropertyEditorTextField<Number, DoubleProperty> {

  /**
   * Until a property is linked, the field shows zero formatted with the given number of decimals.
   */
  public PropertyEditorTextFieldDoublePending(TextField controlNode, int decimals) {
    super(controlNode, TextFormatters.numberFormatter(decimals));
    defaultValue = InterfaceUtils.format(0.0, decimals);
    controlNode.setText(defaultValue);
  }

  public PropertyEditorTextFieldDoublePending(TextField controlNode) {
    // Two decimals by default.
    this(controlNode, 2);
  }
}
