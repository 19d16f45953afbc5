/*
 * A click listener on TableActivity that opens an AlertDialog built from private_table_layout. It
 * then attaches DialogConfirmListener to the dialog's Join button.
 */
package app.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvirix.app.Activity.DialogConfirmListener;
import com.calvirix.app.R;

import androidx.appcompat.app.AlertDialog;

/** Opens the dialog that takes a private table's code; its Join button is DialogConfirmListener action 3. */
public final class EditDialogClickListener implements View.OnClickListener {
    public final TableActivity owner;

    public EditDialogClickListener(TableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Inflated with a null parent because AlertDialog provides the container through setView.
        View content = owner.getLayoutInflater().inflate(R.layout.private_table_layout, (ViewGroup) null);
        EditText code = content.findViewById(R.id.entry_pin);
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setView(content);
        AlertDialog dialog = builder.create();
        // The dialog is shown before the Join listener is attached. That listener receives both
        // the code EditText and the dialog itself.
        dialog.show();
        content.findViewById(R.id.join_btn).setOnClickListener(new DialogConfirmListener(this, 3, code, dialog));
    }
}
