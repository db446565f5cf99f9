package picker;

/**
 * Told the colour picked on a LineColorPicker.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
