/*
 * Plus button for a quantity field. It rereads the text on each tap, so manual edits are picked
 * up, and writes the result to the shared IntRef.
 */
package app.base;

import android.view.View;
import android.widget.EditText;

public final class QuantityIncrementListener implements View.OnClickListener {
    public final kotlin.jvm.internal.Ref.IntRef count;
    public final EditText input;

    public QuantityIncrementListener(kotlin.jvm.internal.Ref.IntRef count, EditText input) {
        this.count = count;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Empty text counts as 0, so the first tap shows 1; "5" becomes 6.
        int val = 0;
        if (input.getText().toString().length() > 0) {
            val = Integer.parseInt(input.getText().toString());
        }
        this.count.element = val;
        this.count.element = this.count.element + 1;
        input.setText(String.valueOf(count.element));
        input.setSelection(input.getText().length());
    }
}
