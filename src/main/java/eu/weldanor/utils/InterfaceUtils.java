/*
 * Collects static helpers for JavaFX views: anchoring and sizing nodes, formatting numbers as
 * text, keeping a text property free of stray spaces, saving node snapshots as PNG images, and
 * asking the user for a save path with a given extension. The methods share no state, and each
 * works only on the arguments it receives.
 */
package eu.weldanor.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;
import java.util.Optional;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.imageio.ImageIO;

public class InterfaceUtils {

    /**
     * Pins the node to all four edges so it fills its AnchorPane parent; the node must already be
     * added to an AnchorPane, or an IllegalArgumentException is thrown.
     */
    public static void fitInAnchorPane(Node n) {
        if (n.getParent() instanceof AnchorPane) {
            AnchorPane.setBottomAnchor(n,0.0);
            AnchorPane.setTopAnchor(n,0.0);
            AnchorPane.setLeftAnchor(n,0.0);
            AnchorPane.setRightAnchor(n,0.0);
        } else {
            throw new IllegalArgumentException("The node to be fitted in an AnchorPane has no parent of type AnchorPane");
        }
    }

    public static String format(double d, int places) {
        // Locale.ENGLISH fixes '.' as the decimal separator, e.g. format(3.14159, 2) gives "3.14"
        // whatever the default locale.
        return String.format(Locale.ENGLISH, format(places), d);
    }

    public static String format(int places) {
        return "%." + places + "f";
    }

    /**
     * For example, d = 1234 and places = 2 give log10 of about 3.09, which floors to 3, a factor
     * of 0.1, and a result of 1230. For d <= 0, log10 is NaN or infinite, so the result is not a
     * significant-figure rounding.
     */
    public static double formatSignificantFigures(double d, int places) {
        long powerOfTen = (long) Math.floor(Math.log10(d));
        double factor = Math.pow(10, places - powerOfTen);
        // The example above keeps three digits for places = 2, so the result has places + 1
        // significant figures.
        return Math.round(d * factor) / factor;
    }

    public static void disableNoName(StringProperty sp) {
        // Setting the property inside its own listener fires the listener again, which stops once
        // the regularized value equals the current one and no change occurs.
        sp.addListener((ob, ol, ne) -> sp.set(regularize(ne, ol)));
    }

    /**
     * Trims leading and trailing spaces and collapses each run of spaces to one, one character per
     * recursive call; e.g. "  a   b " becomes "a b". An empty or all-space value falls back to
     * old, so the name cannot be cleared.
     */
    public static String regularize(String s, String old) {
        if (s.isEmpty()) {
            return old;
        } else if (s.startsWith(" ")) {
            return regularize(s.substring(1), old);
        } else if (s.endsWith(" ")) {
            return regularize(s.substring(0, s.length() - 1), old);
        } else if (s.contains("  ")) {
            int index = s.indexOf("  ");
            return regularize(s.substring(0, index) + s.substring(index + 1, s.length()), old);
        } else {
            return s;
        }
    }

    /**
     * Binding pref, min and max of both dimensions makes the pane take exactly the given width and
     * height whatever its layout parent asks.
     */
    public static void fit(Pane follower, DoubleProperty widthProperty, DoubleProperty heightProperty) {
        follower.prefHeightProperty().bind(heightProperty);
        follower.prefWidthProperty().bind(widthProperty);
        follower.maxHeightProperty().bind(heightProperty);
        follower.maxWidthProperty().bind(widthProperty);
        follower.minHeightProperty().bind(heightProperty);
        follower.minWidthProperty().bind(widthProperty);
    }

    public static Double ignoreNullOrNan(Double d) {
        // Double.equals compares bit patterns, so unlike == it matches NaN; null and NaN both
        // become 0.
        return d == null || d.equals(Double.NaN) ? 0d : d.doubleValue();
    }

    /**
     * Snapshots each node, lays the images side by side in an HBox and exports a snapshot of that
     * row as one image.
     */
    public static void exportPNG(File file, Node... nodes) {
        HBox hb = new HBox();
        for (Node n : nodes) {
            WritableImage image = n.snapshot(new SnapshotParameters(), null);
            hb.getChildren().add(new ImageView(image));
        }
        exportPNG(file, hb);
    }

    public static void exportPNG(File file, Node node) {
        WritableImage image = node.snapshot(new SnapshotParameters(), null);
        // A null file still takes the snapshot but writes nothing.
        if (file != null) {
            try {
                ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", file);
            } catch (IOException e) {
                // Write failures reach the caller as an unchecked exception.
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void exportPNG(File file, Node node, SnapshotParameters param) {
        WritableImage image = node.snapshot(param, null);
        if (file != null) {
            try {
                ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static File fileChooser(String extension, Window stage, String docTitle) {
        return fileSaver(extension, stage, docTitle, Optional.empty());
    }

    /**
     * Opens a save dialog filtered to the extension, optionally starting in currentDir, with
     * docTitle as the suggested name; returns null if the user cancels.
     */
    public static File fileSaver(String extension, Window stage, String docTitle, Optional<File> currentDir) {
        FileChooser fileChooser = new FileChooser();
        currentDir.ifPresent(d -> fileChooser.setInitialDirectory(d));
        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter(extension.toUpperCase() + " files (*." + extension + ")", "*." + extension);
        fileChooser.getExtensionFilters().add(extFilter);
        fileChooser.setInitialFileName(docTitle);
        File file = fileChooser.showSaveDialog(stage);
        if (file != null) {
            // Appends the extension when the chosen name lacks it, e.g. "report" with "csv"
            // becomes "report.csv".
            if (!file.getPath().endsWith("." + extension)) {
                file = new File(file.getPath() + "." + extension);
            }
            return file;
        } else {
            return null;
        }
    }
}
