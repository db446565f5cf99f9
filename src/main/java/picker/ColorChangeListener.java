package picker;

// SKELETON (to be written in full): told when the palette's colour is picked.
public interface ColorChangeListener {
}
