package listeners;

import android.view.View;

import urdu.stickermaker.kdtechnotech.activity.MakerActivity;

/**
 * The maker's "Text" button: opens the text panel with the in-app keyboard and the language row,
 * its input cleared.
 */
public class TextClickListener implements View.OnClickListener {
    public final MakerActivity activity;

    public TextClickListener(MakerActivity makerActivity) {
        this.activity = makerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.textInput.setText("");
        MakerActivity.editDialogLayout.setVisibility(View.VISIBLE);
        activity.keyboardView.setVisibility(View.VISIBLE);
        activity.langRadioGroup.setVisibility(View.VISIBLE);
    }
}
