/*
 * Minus button for a quantity field; it shares its counter with the plus listener through a Kotlin
 * IntRef.
 */
package app.base;

import android.view.View;
import android.widget.EditText;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final kotlin.jvm.internal.Ref.IntRef count;
    public final EditText input;

    public QuantityDecrementListener(kotlin.jvm.internal.Ref.IntRef count, EditText input) {
        this.count = count;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        int val = 0;
        if (input.getText().toString().length() > 0) {
            val = Integer.parseInt(input.getText().toString());
        }
        count.element = val;
        // The floor is 1: text "3" becomes 2, while "1", or empty text read as 0, leaves the field
        // unchanged and only updates the counter.
        if (count.element > 1) {
            count.element = count.element - 1;
            input.setText(String.valueOf(count.element));
            input.setSelection(input.getText().length());
        }
    }
}
